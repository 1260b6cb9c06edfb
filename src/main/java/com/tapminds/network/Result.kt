/*
 * Success holds its payload as Any?, so callers cast getData() to AdData. Failure always carries
 * an ApiError, whose code is -1 when no HTTP status was received.
 */
package com.tapminds.network

/** Outcome of a bid request: Success with the AdData, or Failure with the server's error. */
sealed class Result

class Success(private val data: Any?) : Result() {
    fun getData(): Any? = data
}

class Failure(private val error: ApiError) : Result() {
    fun getError(): ApiError = error
}

/** errorMessage is null when the server sent none. */
data class ApiError(val errorCode: Int, val errorMessage: String?)
