/*
 * Sends a bid to the ad server and turns the reply into a Result. bidRequest runs on the IO
 * dispatcher, serialises the AdRequest with a shared Gson, sends it through post, and parses a 2xx
 * body into AdData. Any other status becomes a Failure that carries the code and, when one can be
 * read, the server's errorMessage. IO and JSON exceptions become Failure with code -1 instead of
 * reaching the caller. post is static, so ApiUtils event reports use the same base address and
 * headers.
 */
package com.tapminds.network

import app.bridge.MultiAdapter
import com.google.gson.Gson
import com.google.gson.JsonParseException
import json.JsonConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import http.HttpBody
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/** Talks to the ad server: POST {baseUrl}/bid for bids and banner flushes. */
class AdRestManagerImpl {

    /**
     * withContext moves the blocking network work onto Dispatchers.IO, so a coroutine on the main
     * thread can call this safely.
     */
    suspend fun bidRequest(request: AdRequest): Result = withContext(Dispatchers.IO) {
        try {
            val connection = post("bid", gson.toJson(request))
            val code = connection.responseCode
            // For example, 201 goes to the parser, while 404 or 500 reads the error stream
            // instead.
            if (code in 200..299) {
                // The body goes through the converter MultiAdapter.parse (closes the body).
                val body = HttpBody(connection.inputStream, connection.contentType)
                Success(MultiAdapter(config, config.adapter(AdData::class.java)).parse(body))
            } else {
                // errorStream may be null when the server sent no body, which leaves text and the
                // message null.
                val text = connection.errorStream?.bufferedReader()?.use { it.readText() }
                // A body that is not the error object (a proxy's plain-text page) counts as no message.
                val message = if (text.isNullOrBlank()) null else try { gson.fromJson(text, ApiError::class.java)?.errorMessage } catch (e: JsonParseException) { null }
                // For example, a 500 reply whose body is an object with errorMessage "x" gives
                // ApiError(500, "x"), and an empty body gives ApiError(500, null).
                Failure(ApiError(code, message))
            }
        } catch (e: IOException) {
            // -1 marks a failure with no HTTP status, such as a refused connection or a 2xx body
            // that does not parse.
            Failure(ApiError(-1, e.message))
        } catch (e: JsonParseException) {
            Failure(ApiError(-1, e.message))
        }
    }

    companion object {
        /**
         * One Gson and one JsonConfig are shared by every call. Gson instances are thread-safe, so
         * concurrent bids can use them.
         */
        private val gson = Gson()
        private val config = JsonConfig(gson)

        /**
         * The ad server's base address (e.g. "http://localhost:8080", no trailing slash). When
         * unset, the system property "adserver.url" is used.
         */
        @JvmStatic
        var baseUrl: String? = null
            get() = field ?: System.getProperty("adserver.url")

        /** Sends json to {baseUrl}/path; the caller reads the response. */
        @JvmStatic
        @Throws(IOException::class)
        fun post(path: String, json: String): HttpURLConnection {
            // A null baseUrl makes the address "null/path". URL rejects that with
            // MalformedURLException, an IOException that bidRequest turns into Failure(-1).
            val connection = URL("$baseUrl/$path").openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            // use closes the output stream once the body is written, so the request is complete
            // before anyone reads responseCode.
            connection.outputStream.use { it.write(json.toByteArray(Charsets.UTF_8)) }
            return connection
        }
    }
}
