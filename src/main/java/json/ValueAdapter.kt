/*
 * Decodes one value from the token reader's underlying JsonReader; read failures from Gson
 * propagate.
 */
package json

import com.google.gson.TypeAdapter
import jsonstream.JsonTokenReader

/** Reads one value of a type, handing on to Gson's TypeAdapter for it. */
class ValueAdapter(private val adapter: TypeAdapter<*>) {
    fun read(reader: JsonTokenReader): Any? = adapter.read(reader.reader)
}
