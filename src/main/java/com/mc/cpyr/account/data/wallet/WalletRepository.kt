/*
 * Both calls block on the game server and then set coins through setValue, so they must run on the
 * main thread. loadWallet also returns the parsed WalletInfo and sets coins from its awardNum.
 */
package com.mc.cpyr.account.data.wallet

import androidx.lifecycle.MutableLiveData
import com.mc.cpyr.data.model.entity.WalletInfo
import standin.GameServer
import unnamed.JsonUtils

/** The signed-in user's coins, as the game server last gave them; every screen that shows the coins follows this. */
object WalletRepository {
    @JvmField
    val coins = MutableLiveData<Int>()

    fun refreshCoins(userId: String) {
        coins.value = GameServer.coins(userId)
    }

    fun loadWallet(userId: String): WalletInfo =
        JsonUtils.fromJson(GameServer.wallet(userId), WalletInfo::class.java)!!.also { coins.value = it.awardNum }
}
