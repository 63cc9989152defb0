/*
 * A fun interface, so a lambda can serve as the listener.
 */
package app.shared.feature.guide.listener

/** Told when a guide has been dismissed. */
fun interface OnDismissListener {
    fun onDismiss()
}
