package unnamed

/** The state of one ad load, kept by its request; the rendered ad's own state is AdRender.getLiveState(). */
class AdLoadState
