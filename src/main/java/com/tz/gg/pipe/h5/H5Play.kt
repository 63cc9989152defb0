/*
 * Callers pass the context from which the draw page is opened.
 */
package com.tz.gg.pipe.h5

import android.content.Context

/** The H5 draw page, provided at the route /h5/play. */
interface H5Play {
    fun openH5Draw(context: Context)
}
