package app.shared.feature.rpg.game.state

import androidx.lifecycle.MutableLiveData

/** The game's state shown across its screens. */
object RpgGame {
    /** The red packets received in the chat. */
    val redPacketCount = MutableLiveData(0)
}
