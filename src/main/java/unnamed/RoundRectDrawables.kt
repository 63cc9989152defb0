/*
 * Builds a new GradientDrawable on each call, rectangular by default, filled with the colour and
 * rounded by the radius.
 */
package unnamed

import android.graphics.drawable.GradientDrawable

object RoundRectDrawables {
    /** A rectangle of the colour with corners of the radius (px). */
    fun create(color: Int, radius: Float) = GradientDrawable().apply {
        setColor(color)
        cornerRadius = radius
    }
}
