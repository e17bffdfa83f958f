/*
 * Captures the AuthorData type for Gson to deserialize into.
 */
package au.com.obvavio.app.base.utils

import au.com.obvavio.app.network.response.AuthorData

import com.google.gson.reflect.TypeToken

class AuthorDataTypeToken : TypeToken<AuthorData>() {}
