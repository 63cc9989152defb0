package unnamed

/** One ad position of the ad config: its name, ad type and the ad SDK's strategy. */
data class AdData(val name: String, val type: String, val strategy: String)
