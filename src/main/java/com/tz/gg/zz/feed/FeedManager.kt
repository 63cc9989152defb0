/*
 * Holds a single creator for the normal feed page; setting another replaces the previous one.
 */
package com.tz.gg.zz.feed

/** The lock screen's news feed: keeps the creator of its normal feed page. */
object FeedManager {
    private var normalCreator: NormalFeedFragmentCreator? = null

    fun setNormalFeedFragmentCreator(creator: NormalFeedFragmentCreator) {
        normalCreator = creator
    }
}

/** Makes the normal news feed page. */
class NormalFeedFragmentCreator
