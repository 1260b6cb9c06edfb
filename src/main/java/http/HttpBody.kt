/*
 * Wraps a response's byte stream with its optional media type, and parses the charset out of that
 * type for decoding.
 */
package http

import java.io.Closeable
import java.io.InputStream
import java.nio.charset.Charset

/** A response body: its bytes, its content type, and the reader once one was made for it. */
class HttpBody(private val stream: InputStream, private val mediaType: String?) : Closeable {
    @JvmField
    var reader: JsonReaderSource? = null

    fun source(): InputStream = stream

    /**
     * A new ContentType on each call; null when the body came without a media type.
     */
    fun contentType(): ContentType? = mediaType?.let { ContentType(it) }

    override fun close() = stream.close()

    /** A Content-Type value such as "application/json; charset=utf-8". */
    class ContentType(private val value: String) {
        fun charset(default: Charset?): Charset? {
            // E.g. for text/html; charset="UTF-8" the second part loses its 8-character prefix and
            // its quotes, leaving UTF-8.
            val name = value.split(';').map { it.trim() }
                .firstOrNull { it.startsWith("charset=", ignoreCase = true) }
                ?.substring(8)?.trim('"')
            return if (name != null) Charset.forName(name) else default
        }
    }
}
