/*
 * Both logins go through signIn. It posts loading, runs the blocking server call and parses the
 * JSON into a UserInfo. It then stores the user as UserData's current user and posts success or
 * the error message. The guest login uses a device id that is generated once and kept in the
 * default MMKV. GuestLoginTask wraps the guest login as a suspend block.
 */
package com.game.core.feature.main.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.mc.cpyr.account.data.user.UserData
import com.mc.cpyr.account.data.user.UserInfo
import com.mc.cpyr.lib_common.base.BaseViewModel
import com.mc.cpyr.wxsdk.http.WXUserInfo
import com.net.core.api.result.state.ResultState
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import standin.GameServer
import unnamed.JsonUtils
import java.util.UUID

/** Signs the user in on the game server, as this device's guest or with WeChat; the login screen follows both states. */
class LoginViewModel : BaseViewModel() {
    @JvmField
    val loginState = MutableLiveData<ResultState<UserInfo>>()

    @JvmField
    val guestLoginState = MutableLiveData<ResultState<UserInfo>>()

    fun guestLogin() = signIn(guestLoginState) { GameServer.guestLogin(deviceId()) }

    fun wxLogin(wx: WXUserInfo) = signIn(loginState) { GameServer.wxLogin(wx.openid, wx.nickname, wx.headimgurl) }

    private fun signIn(state: MutableLiveData<ResultState<UserInfo>>, call: () -> String) {
        state.value = ResultState.loading()
        // Only IllegalArgumentException becomes an error state; any other exception from the call
        // or the parse goes up to the caller.
        state.value = try {
            val user = JsonUtils.fromJson(call(), UserInfo::class.java)!!
            UserData.currentUser = user
            ResultState.success(user)
        } catch (e: IllegalArgumentException) {
            ResultState.error(e.message)
        }
    }

    private fun deviceId(): String = MMKV.defaultMMKV().run {
        // The first call generates and saves a random UUID, and later calls return that same id,
        // so the guest login always sends the same device id from this store.
        decodeString(KEY_DEVICE_ID, null) ?: UUID.randomUUID().toString().also { encode(KEY_DEVICE_ID, it) }
    }

    private companion object {
        const val KEY_DEVICE_ID = "device_id"
    }
}

/**
 * Makes view models through their no-argument constructors.
 */
class LoginViewModelFactory : ViewModelProvider.NewInstanceFactory()

/** The guest login that the login screen runs in its view model (a suspend block). */
class GuestLoginTask(private val viewModel: LoginViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.guestLogin()
}
