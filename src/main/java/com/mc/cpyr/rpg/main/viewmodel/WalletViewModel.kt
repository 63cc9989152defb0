/*
 * Wallet state for the screen. loadWallet publishes loading, then the result of
 * WalletRepository.loadWallet for the signed-in user, into walletState. withdraw asks GameServer
 * to withdraw an option and then reloads, and bindWeChat stores the user that GameServer answers.
 * Failures that arrive as IllegalArgumentException, including having no signed-in user, become the
 * message shown.
 */
package com.mc.cpyr.rpg.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.mc.cpyr.account.data.user.UserData
import com.mc.cpyr.account.data.user.UserInfo
import com.mc.cpyr.account.data.wallet.WalletRepository
import com.mc.cpyr.data.model.entity.WalletInfo
import com.mc.cpyr.lib_common.base.BaseViewModel
import com.mc.cpyr.wxsdk.http.WXUserInfo
import com.net.core.api.result.state.ResultState
import kotlinx.coroutines.CoroutineScope
import com.mc.cpyr.lib_common.utils.ScreenHelpers
import standin.GameServer
import unnamed.JsonUtils

/** The signed-in user, as the wallet reaches it. */
object UserRepository {
    val userData: UserData get() = UserData
}

/** The wallet screen's data: the signed-in user's wallet, loaded from the game server when the model is made and after each withdraw. */
class WalletViewModel : BaseViewModel() {
    @JvmField
    val walletState = MutableLiveData<ResultState<WalletInfo>>()

    @JvmField
    val userRepository = UserRepository

    /**
     * Loading starts in init, so walletState holds a value as soon as the model exists.
     */
    init {
        loadWallet()
    }

    fun loadWallet() {
        // setValue must run on the main thread. Both values are set in one pass, so an observer
        // that becomes active later receives only the result.
        walletState.value = ResultState.loading()
        walletState.value = try {
            ResultState.success(WalletRepository.loadWallet(userId()))
        } catch (e: IllegalArgumentException) {
            ResultState.error(e.message)
        }
    }

    fun withdraw(optionId: Int, amount: String) {
        // The toast shows the success text or the exception's message, and the wallet is reloaded
        // in both cases.
        ScreenHelpers.toast(try {
            GameServer.withdraw(userId(), optionId)
            "成功提现${amount}元"
        } catch (e: IllegalArgumentException) {
            e.message
        })
        loadWallet()
    }

    /** Binds the WeChat user to the signed-in user; answers what to tell the user. */
    fun bindWeChat(wx: WXUserInfo): String = try {
        UserData.currentUser = JsonUtils.fromJson(GameServer.bindWeChat(userId(), wx.openid, wx.nickname, wx.headimgurl), UserInfo::class.java)
        "绑定成功"
    } catch (e: IllegalArgumentException) {
        e.message ?: ""
    }

    /**
     * Throws when nobody is signed in; each caller's catch turns this into the message shown.
     */
    private fun userId(): String = UserData.currentUser?.userId ?: throw IllegalArgumentException("请先登录")
}

class WalletViewModelFactory : ViewModelProvider.NewInstanceFactory()

/** The wallet load, run in its view model (a suspend block). */
class LoadWalletRequest(private val viewModel: WalletViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadWallet()
}

/** A withdraw of one option, run in the wallet's view model. */
class WithdrawRequest(
    private val viewModel: WalletViewModel, private val optionId: Int, private val amount: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.withdraw(optionId, amount)
}
