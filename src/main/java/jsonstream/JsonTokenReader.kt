/*
 * Wraps Gson's JsonReader and exposes its strictness and its next token as plain ints.
 */
package jsonstream

import com.google.gson.Strictness
import com.google.gson.stream.JsonReader
import java.io.Reader

/**
 * Gson's JsonReader with its enums as numbers. strictness counts how much it tolerates: 0 STRICT,
 * 1 LEGACY_STRICT, 2 LENIENT (lenient, so content after the value peeks as a token instead of
 * failing). peek() gives the JsonToken counted from 1, so 10 is END_DOCUMENT.
 */
class JsonTokenReader(source: Reader) {
    @JvmField
    val reader = JsonReader(source)

    var strictness: Int
        get() = 2 - reader.strictness.ordinal
        set(value) {
            // Setter and getter both use 2 minus the ordinal, so they invert each other; a value
            // outside 0 to 2 indexes past the enum array and throws.
            reader.strictness = Strictness.values()[2 - value]
        }

    fun peek(): Int = reader.peek().ordinal + 1
}
