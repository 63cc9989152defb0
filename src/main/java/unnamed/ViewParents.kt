/*
 * Detaches the view when its parent is a ViewGroup; otherwise it does nothing.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

object ViewParents {
    fun removeFromParent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
