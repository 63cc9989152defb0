/*
 * Passes the WeChat SDK's callback to the login fragment's view model. A success starts the WeChat
 * login on the server, and a failure posts an error state to the same loginState that the screen
 * observes.
 */
package com.game.core.feature.main.ui.login

import com.mc.cpyr.rpg.main.ui.login.LoginFragment
import com.mc.cpyr.wxsdk.WXCallback
import com.mc.cpyr.wxsdk.http.WXUserInfo
import com.net.core.api.result.state.ResultState

/** The WeChat sign-in's answer to the login screen: the user's WeChat data signs them in; a failure is the login's error. */
class WxLoginCallback(private val fragment: LoginFragment) : WXCallback<WXUserInfo> {
    override fun onSuccess(data: WXUserInfo) = LoginFragment.getLoginViewModel(fragment).wxLogin(data)

    override fun onError(message: String) {
        LoginFragment.getLoginViewModel(fragment).loginState.value = ResultState.error(message)
    }
}
