/*
 * Captures the FeaturedMedia type as a Gson TypeToken.
 */
package au.com.obvavio.app.base.utils

import au.com.obvavio.app.network.response.FeaturedMedia

import com.google.gson.reflect.TypeToken

class FeaturedMediaTypeToken : TypeToken<FeaturedMedia>() {}
