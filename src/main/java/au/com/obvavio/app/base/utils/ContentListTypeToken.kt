/*
 * Captures ArrayList<Content> as a Gson type for list deserialization.
 */
package au.com.obvavio.app.base.utils

import au.com.obvavio.app.network.response.Content

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class ContentListTypeToken : TypeToken<ArrayList<Content>>() {}
