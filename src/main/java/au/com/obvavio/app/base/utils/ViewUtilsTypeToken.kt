/*
 * Captures the type Any for Gson, so JSON parses into generic maps, lists and primitives.
 */
package au.com.obvavio.app.base.utils

import com.google.gson.reflect.TypeToken

class ViewUtilsTypeToken : TypeToken<Any>() {}
