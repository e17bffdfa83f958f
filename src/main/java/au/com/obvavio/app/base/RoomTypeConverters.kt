/*
 * Pairs of Room type converters, one writer and one reader for each stored type. Room picks a pair
 * by matching the parameter and return types of an entity field. Each reader must accept exactly
 * what its writer produced, or rows already cached stop loading. Writers turn a value into JSON
 * text, and readers parse it back.
 */
package au.com.obvavio.app.base

import androidx.room.TypeConverter

import app.settings.CommonTypeConverter

import au.com.obvavio.app.network.response.AttributesData
import au.com.obvavio.app.network.response.AuthorData
import au.com.obvavio.app.network.response.Categories
import au.com.obvavio.app.network.response.Content
import au.com.obvavio.app.network.response.FeaturedMedia
import au.com.obvavio.app.network.response.Tags

import com.google.gson.Gson

/**
 * Stores the object and list fields of PostsEntity as JSON text through CommonTypeConverter. A null
 * value is stored as SQL NULL and read back as null.
 */
@Suppress("UNCHECKED_CAST")
class RoomTypeConverters {

    /**
     * Serialises with a new Gson instance directly instead of through CommonTypeConverter, so its
     * JSON must stay readable by getAuthorDataFromString below.
     */
    @TypeConverter
    fun authorDataToJson(value: AuthorData?): String? = value?.let { Gson().toJson(it) }

    @TypeConverter
    fun authorDataFromJson(value: String?): AuthorData? =
        value?.let { CommonTypeConverter.getAuthorDataFromString(it) }

    @TypeConverter
    fun featuredMediaToJson(value: FeaturedMedia?): String? =
        value?.let { CommonTypeConverter.featuredMediaToJson(it) }

    @TypeConverter
    fun featuredMediaFromJson(value: String?): FeaturedMedia? =
        value?.let { CommonTypeConverter.getFeaturedMediaFromString(it) }

    @TypeConverter
    fun attributesToJson(value: List<AttributesData>?): String? =
        value?.let { CommonTypeConverter.attributesToJson(it) }

    /**
     * The cast is unchecked: a list whose elements are of another type is not caught here but
     * throws ClassCastException when an element is read. The other list readers behave the same
     * way.
     */
    @TypeConverter
    fun attributesFromJson(value: String?): List<AttributesData>? =
        value?.let { CommonTypeConverter.getListOfAttributesFromString(it) as List<AttributesData> }

    @TypeConverter
    fun categoriesToJson(value: List<Categories>?): String? =
        value?.let { CommonTypeConverter.categoriesToJson(it) }

    @TypeConverter
    fun categoriesFromJson(value: String?): List<Categories>? =
        value?.let { CommonTypeConverter.getListOfCategoriesFromString(it) as List<Categories> }

    @TypeConverter
    fun contentToJson(value: List<Content>?): String? =
        value?.let { CommonTypeConverter.contentToJson(it) }

    @TypeConverter
    fun contentFromJson(value: String?): List<Content>? =
        value?.let { CommonTypeConverter.getListOfContentFromString(it) as List<Content> }

    @TypeConverter
    fun tagsToJson(value: List<Tags>?): String? =
        value?.let { CommonTypeConverter.tagsToJson(it) }

    @TypeConverter
    fun tagsFromJson(value: String?): List<Tags>? =
        value?.let { CommonTypeConverter.getListOfTagsFromString(it) as List<Tags> }
}
