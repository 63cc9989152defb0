package com.vellafen.openlib.ui.landing

import java.io.Serializable

/** What the landing page is opened for: the title it shows and the key its events are counted under. */
data class LandingBundle(val title: String, val key: String) : Serializable
