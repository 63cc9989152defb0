/*
 * A fun interface, so Kotlin callers can pass a lambda for it.
 */
package com.vellafen.apilib.ad.entity

/** Told each status of a shown ad, failures with their message. */
fun interface AdCallback {
    fun callback(adError: AdError)
}
