/*
 * Captures the single Content type as a Gson TypeToken.
 */
package au.com.obvavio.app.base.utils

import au.com.obvavio.app.network.response.Content

import com.google.gson.reflect.TypeToken

class ContentTypeToken : TypeToken<Content>() {}
