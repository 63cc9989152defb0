/*
 * A fun interface, so a lambda can decide the dismissal.
 */
package app.shared.feature.guide.listener

/** Asked on each tap of the guide whether it hit the highlight; true dismisses the guide. */
fun interface TargetChecker {
    fun check(isClickHighLight: Boolean): Boolean
}
