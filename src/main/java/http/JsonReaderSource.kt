package http

import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset

/** Reads a body's bytes as text in the given charset. */
class JsonReaderSource(source: InputStream, charset: Charset) : InputStreamReader(source, charset)
