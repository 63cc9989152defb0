/*
 * A fun interface, so a lambda can serve as the handler.
 */
package app.shared.feature.guide.listener

import android.view.View

/** Asked on a click of the guide's mask; true dismisses the guide. */
fun interface ClickHandler {
    fun onClick(view: View): Boolean
}
