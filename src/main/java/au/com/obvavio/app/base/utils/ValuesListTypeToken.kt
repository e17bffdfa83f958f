/*
 * Captures ArrayList<Values> as a Gson type for list deserialization.
 */
package au.com.obvavio.app.base.utils

import au.com.obvavio.app.network.response.Values

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class ValuesListTypeToken : TypeToken<ArrayList<Values>>() {}
