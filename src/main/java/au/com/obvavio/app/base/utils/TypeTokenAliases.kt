package au.com.obvavio.app.base.utils

// The names app.settings.CommonTypeConverter uses for the type tokens of this package.
typealias AuthorDataFromStringJson = AuthorDataTypeToken
typealias FeaturedMediaFromStringJson = FeaturedMediaTypeToken
typealias ListOfAttributesFromStringJson = AttributesListTypeToken
typealias ListOfCategoriesFromStringJson = CategoriesListTypeToken
typealias ListOfContentFromStringJson = ContentListTypeToken
typealias ListOfTagsFromStringJson = TagsListTypeToken
typealias ToListFromStringJson = StringListTypeToken
