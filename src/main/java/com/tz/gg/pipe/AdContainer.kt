/*
 * Wraps a ViewGroup as an IAdContainer and returns the same group on every call.
 */
package com.tz.gg.pipe

import android.view.ViewGroup
import com.vellafen.apilib.ad.api.IAdContainer

/** The view group an ad is shown in. */
class AdContainer(private val group: ViewGroup) : IAdContainer<ViewGroup> {
    override fun getContainer(): ViewGroup = group
}
