/*
 * videos defaults to a fresh mutable list, so each entity grows its own history.
 */
package com.mc.cpyr.lib_common.ad

/** The stored ad history: every closed video ad. */
class AdHistoryEntity(val videos: MutableList<VideoRecord> = mutableListOf()) {
    class VideoRecord(val positionName: String, val time: Long)
}
