/*
 * CornucopiaMainComponent sets MAKE_MONEY; only SUSPENSE makes a result spend a floating award.
 */
package com.mc.cpyr.lib_common.utils

/** Where a make-money or lottery action came from. */
enum class Source {
    SUSPENSE, MAKE_MONEY, ICON
}
