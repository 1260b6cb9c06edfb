/*
 * Wraps a Gson instance and hands out ValueAdapters for a given class.
 */
package json

import com.google.gson.Gson

/** The Gson set-up the converters use. */
class JsonConfig(@JvmField val gson: Gson) {
    fun adapter(type: Class<*>): ValueAdapter = ValueAdapter(gson.getAdapter(type))
}
