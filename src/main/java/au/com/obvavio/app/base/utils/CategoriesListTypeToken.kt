/*
 * Captures ArrayList<Categories> so Gson keeps the element type when it parses a JSON array.
 */
package au.com.obvavio.app.base.utils

import au.com.obvavio.app.network.response.Categories

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class CategoriesListTypeToken : TypeToken<ArrayList<Categories>>() {}
