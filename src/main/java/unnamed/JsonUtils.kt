/*
 * Wraps one shared Gson instance: toObject is the same read as fromJson, and toJson writes any
 * value.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.JsonParseException

/** JSON to and from the program's models; text that is blank or not the model's JSON reads as null. */
object JsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun <T> fromJson(json: String?, type: Class<T>): T? =
        if (json.isNullOrBlank()) null else try {
            gson.fromJson(json, type)
        } catch (e: JsonParseException) {
            null
        }

    @JvmStatic
    fun <T> toObject(json: String?, type: Class<T>): T? = fromJson(json, type)

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)
}
