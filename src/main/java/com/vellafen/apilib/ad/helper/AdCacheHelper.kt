/*
 * One shared instance holds the caching switch and the two lists; caching starts off and both
 * lists start empty.
 */
package com.vellafen.apilib.ad.helper

/** Which ads are cached ahead of showing: caching on or off, and the ad types and names taken in. */
class AdCacheHelper private constructor() {
    private var cache = false
    private val cacheTypeList = mutableListOf<String>()
    private val cacheNameList = mutableListOf<String>()

    fun setCache(cache: Boolean) {
        this.cache = cache
    }

    fun isCache(): Boolean = cache

    fun addCacheType(type: String) {
        // Adding a type that is already listed does nothing, so each type appears once.
        if (type !in cacheTypeList) cacheTypeList.add(type)
    }

    /**
     * Returns the live list, so later additions also show in a list already handed out.
     */
    fun getCacheTypeList(): List<String> = cacheTypeList

    fun getCacheNameList(): List<String> = cacheNameList

    companion object {
        private val instance = AdCacheHelper()

        fun getInstance(): AdCacheHelper = instance
    }
}
