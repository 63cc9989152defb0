/*
 * Generic, so each implementation chooses the view type; AdContainer gives a ViewGroup.
 */
package com.vellafen.apilib.ad.api

/** Where an ad is shown (a view group for the ad SDK). */
interface IAdContainer<T> {
    fun getContainer(): T
}
