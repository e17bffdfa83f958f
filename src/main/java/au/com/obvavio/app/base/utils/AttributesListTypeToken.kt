/*
 * Captures ArrayList<AttributesData> as a runtime type so Gson can deserialize JSON into that
 * list.
 */
package au.com.obvavio.app.base.utils

import au.com.obvavio.app.network.response.AttributesData

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class AttributesListTypeToken : TypeToken<ArrayList<AttributesData>>() {}
