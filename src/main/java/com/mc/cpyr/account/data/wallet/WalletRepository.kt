package com.mc.cpyr.account.data.wallet

import androidx.lifecycle.MutableLiveData
import standin.GameServer

/** The signed-in user's coins, as the game server last gave them; every screen that shows the coins follows this. */
object WalletRepository {
    @JvmField
    val coins = MutableLiveData<Int>()

    fun refreshCoins(userId: String) {
        coins.value = GameServer.coins(userId)
    }
}
