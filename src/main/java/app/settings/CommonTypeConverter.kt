/*
 * Converts feature-media, author and list values to and from JSON with Gson, creating a new Gson
 * on every call so no state is shared. Each reader gets its target type from a helper's `type`,
 * parses, then casts. Any parse or cast failure becomes null or an empty ArrayList instead of an
 * exception. Among the writers, only featuredMediaToJson catches errors; the list writers let Gson
 * exceptions propagate.
 */
package app.settings

import au.com.obvavio.app.base.utils.AuthorDataFromStringJson
import au.com.obvavio.app.base.utils.FeaturedMediaFromStringJson
import au.com.obvavio.app.base.utils.ListOfAttributesFromStringJson
import au.com.obvavio.app.base.utils.ListOfCategoriesFromStringJson
import au.com.obvavio.app.base.utils.ListOfContentFromStringJson
import au.com.obvavio.app.base.utils.ListOfTagsFromStringJson
import au.com.obvavio.app.base.utils.ToListFromStringJson
import au.com.obvavio.app.network.response.AuthorData
import au.com.obvavio.app.network.response.FeaturedMedia
import com.google.gson.Gson

object CommonTypeConverter {
    /**
     * A null argument serialises to the text "null", not ""; "" is returned only when Gson throws.
     */
    fun featuredMediaToJson(featuredMedia: FeaturedMedia?): String {
        val json = try {
            Gson().toJson(featuredMedia)
        } catch (e: Exception) {
            ""
        }
        return json
    }

    fun getAuthorDataFromString(string: String): AuthorData? {
        return try {
            val type = AuthorDataFromStringJson().type
            // For empty input, fromJson returns null, so the non-null cast throws and the catch
            // returns null.
            Gson().fromJson<Any>(string, type) as AuthorData
        } catch (e: Exception) {
            null
        }
    }

    fun getFeaturedMediaFromString(string: String): FeaturedMedia? {
        return try {
            val type = FeaturedMediaFromStringJson().type
            Gson().fromJson<Any>(string, type) as FeaturedMedia
        } catch (e: Exception) {
            null
        }
    }

    /**
     * No try block here: a serialisation failure reaches the caller.
     */
    fun attributesToJson(list: List<*>): String {
        return Gson().toJson(list)
    }

    fun getListOfAttributesFromString(string: String): List<*> {
        return try {
            val type = ListOfAttributesFromStringJson().type
            // The cast checks only that the result is a List, so element types are not verified
            // here. Empty or malformed input falls to the catch and yields a new empty ArrayList.
            Gson().fromJson<Any>(string, type) as List<*>
        } catch (e: Exception) {
            ArrayList<Any>()
        }
    }

    fun categoriesToJson(list: List<*>): String {
        return Gson().toJson(list)
    }

    fun getListOfCategoriesFromString(string: String): List<*> {
        return try {
            val type = ListOfCategoriesFromStringJson().type
            Gson().fromJson<Any>(string, type) as List<*>
        } catch (e: Exception) {
            ArrayList<Any>()
        }
    }

    fun contentToJson(list: List<*>): String {
        return Gson().toJson(list)
    }

    fun getListOfContentFromString(string: String): List<*> {
        return try {
            val type = ListOfContentFromStringJson().type
            Gson().fromJson<Any>(string, type) as List<*>
        } catch (e: Exception) {
            ArrayList<Any>()
        }
    }

    fun tagsToJson(list: List<*>): String {
        return Gson().toJson(list)
    }

    fun getListOfTagsFromString(string: String): List<*> {
        return try {
            val type = ListOfTagsFromStringJson().type
            Gson().fromJson<Any>(string, type) as List<*>
        } catch (e: Exception) {
            ArrayList<Any>()
        }
    }

    fun listToJson(list: List<*>): String {
        return Gson().toJson(list)
    }

    /**
     * This is the generic counterpart of listToJson, using the same failure handling as the typed
     * readers.
     */
    fun toListFromString(string: String): List<*> {
        return try {
            val type = ToListFromStringJson().type
            Gson().fromJson<Any>(string, type) as List<*>
        } catch (e: Exception) {
            ArrayList<Any>()
        }
    }
}
