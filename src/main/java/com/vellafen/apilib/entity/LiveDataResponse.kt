/*
 * Built only through success or failed: success carries a value and no message, and failed carries
 * a message and a null value.
 */
package com.vellafen.apilib.entity

/** A result for a LiveData: the value on success, the message on failure. */
class LiveDataResponse<T> private constructor(val t: T?, private val success: Boolean, val msg: String?) {
    fun isSuccess(): Boolean = success

    companion object {
        fun <T> success(t: T): LiveDataResponse<T> = LiveDataResponse(t, true, null)

        fun <T> failed(msg: String?): LiveDataResponse<T> = LiveDataResponse(null, false, msg)
    }
}
