package app.analytics

import com.google.gson.Gson
import java.lang.reflect.Type

/** Parses JSON into the given type with gson; throws on bad JSON. */
object JsonParser {
    private val gson = Gson()

    fun <T> parse(json: String, type: Type): T = gson.fromJson(json, type)
}
