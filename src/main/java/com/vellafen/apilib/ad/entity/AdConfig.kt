/*
 * Every lookup scans the list and returns the first match, or null.
 */
package com.vellafen.apilib.ad.entity

import unnamed.AdData

/** The ad positions of the ad SDK's config. */
class AdConfig(val list: List<AdData>) {
    fun getAdDataByName(name: String): AdData? = list.firstOrNull { it.name == name }

    fun find(name: String): AdData? = getAdDataByName(name)

    /**
     * Matches on type, not name, so when several positions share a type only the first is
     * returned.
     */
    fun getDataByType(type: String): AdData? = list.firstOrNull { it.type == type }

    /** Native ads are the feed ("msg") positions. */
    fun isNativeAd(name: String): Boolean = getAdDataByName(name)?.type == "msg"
}
