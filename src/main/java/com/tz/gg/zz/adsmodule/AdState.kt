/*
 * isAtLeast compares by declaration order: CLICKED.isAtLeast(EXPOSED) holds, and ERROR, declared
 * last, is at least every state.
 */
package com.tz.gg.zz.adsmodule

import unnamed.AdStatus

/** The states of a rendered ad, in the order they come; ERROR ends a failed one. */
enum class AdState {
    PREPARE, LOADED, EXPOSED, CLICKED, CLOSED, ERROR;

    fun isAtLeast(state: AdState): Boolean = ordinal >= state.ordinal

    fun toState(): AdStatus = AdStatus(this)
}
