/*
 * Captures ArrayList<String> so Gson can parse a JSON string array.
 */
package au.com.obvavio.app.base.utils

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class StringListTypeToken : TypeToken<ArrayList<String>>(){}
