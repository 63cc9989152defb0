package app.shared.feature.guide.model

/** exitAnimation is an anim resource, -1 for none; a cancelable guide closes on back and on any tap. */
class GuideConfiguration(var exitAnimation: Int = -1, var cancelable: Boolean = true)
