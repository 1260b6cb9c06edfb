package json

import com.google.gson.JsonParseException

/** A JSON body that is not exactly one value (e.g. trailing content). */
class JsonDocumentException(message: String) : JsonParseException(message)
