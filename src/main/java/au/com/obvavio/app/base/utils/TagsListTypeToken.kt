/*
 * Captures ArrayList<Tags> as a Gson type for list deserialization.
 */
package au.com.obvavio.app.base.utils

import au.com.obvavio.app.network.response.Tags

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class TagsListTypeToken : TypeToken<ArrayList<Tags>>() {}
