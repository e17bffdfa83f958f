/*
 * Captures ArrayList<Value> as a Gson type for list deserialization.
 */
package au.com.obvavio.app.base.utils

import au.com.obvavio.app.network.response.Value

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class ValueListTypeToken : TypeToken<ArrayList<Value>>() {}
