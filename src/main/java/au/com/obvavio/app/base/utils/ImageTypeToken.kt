/*
 * Captures the Image type as a Gson TypeToken.
 */
package au.com.obvavio.app.base.utils

import au.com.obvavio.app.network.response.Image

import com.google.gson.reflect.TypeToken

class ImageTypeToken : TypeToken<Image>() {}
