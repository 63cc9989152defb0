/*
 * A FrameLayout tinted with translucent black; rect is a mutable RectF that is changed in place.
 */
package app.shared.feature.guide.view

import android.content.Context
import android.graphics.RectF
import android.widget.FrameLayout

/** The guide's overlay: a dimming mask over the screen; rect is the highlighted area in its coordinates. */
class HighlightView(context: Context) : FrameLayout(context) {
    val rect = RectF()

    init {
        // ARGB black with alpha 0x99 of 0xFF, about 60% opaque.
        setBackgroundColor(0x99000000.toInt())
    }
}
