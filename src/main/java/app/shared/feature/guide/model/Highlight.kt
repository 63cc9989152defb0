package app.shared.feature.guide.model

/** One highlighted target of a guide. */
class Highlight
