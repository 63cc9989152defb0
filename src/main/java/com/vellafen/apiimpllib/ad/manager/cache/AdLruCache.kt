/*
 * Keeps at most maxSize loaded renders, one per type, and evicts the least recently accessed.
 */
package com.vellafen.apiimpllib.ad.manager.cache

import com.brilavan.ad.common.ADRender

/** Loaded ads by ad type; past maxSize types the least recently used goes. */
class AdLruCache(private val maxSize: Int) {
    /**
     * accessOrder true orders entries by last access: with maxSize 2, adding a, b and then c
     * evicts a, but re-adding a before c would evict b instead.
     */
    private val map = object : LinkedHashMap<String, ADRender>(maxSize, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, ADRender>?) = size > maxSize
    }

    /**
     * Each method locks the instance on its own, so an isExists check followed by poll is two
     * separate steps.
     */
    @Synchronized
    fun isExists(type: String): Boolean = map.containsKey(type)

    /** Takes the entry out: a cached ad is shown once. */
    @Synchronized
    fun poll(type: String): ADRender? = map.remove(type)

    @Synchronized
    fun add(type: String, adRender: ADRender) {
        map[type] = adRender
    }
}
