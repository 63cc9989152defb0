/*
 * WeChat sign-in in two steps: authorize asks the WeChat app for a code, then WXApiService trades
 * the code for a token and the token for the user's data. The two requests are chained with
 * flatMap, and the outcome reaches a WXCallback on the main thread; onError receives every failure
 * as a message.
 */
package com.mc.cpyr.wxsdk

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.mc.cpyr.wxsdk.http.WXRetrofitManager
import com.mc.cpyr.wxsdk.http.WXUserInfo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import standin.WeChatApp
import java.io.IOException

/** What a WeChat request answers, on the main thread. */
interface WXCallback<T> {
    fun onSuccess(data: T)

    fun onError(message: String)
}

/**
 * WeChat sign-in for a screen: the WeChat app is asked to authorise this app, and the code it answers is
 * exchanged for the user's WeChat data through WeChat's API (WXRetrofitManager's service).
 */
class WXManager(private val activity: FragmentActivity, fragment: Fragment) {
    fun login(callback: WXCallback<WXUserInfo>) = WeChatApp.authorize(activity, APP_ID, "snsapi_userinfo") { code ->
        if (code == null) {
            callback.onError("微信授权失败")
            return@authorize
        }
        val service = WXRetrofitManager.instance.service
        // An errmsg in the token answer becomes an error, so userInfo is never called with that
        // token.
        service.accessToken(APP_ID, APP_SECRET, code, "authorization_code")
            .flatMap { token ->
                if (token.errmsg != null) Single.error(IOException(token.errmsg)) else service.userInfo(token.access_token, token.openid)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ user ->
                if (user.errmsg != null) callback.onError(user.errmsg) else callback.onSuccess(user)
            }, { callback.onError(it.message ?: it.toString()) })
    }

    /** The WeChat authorisation that binds WeChat to the signed-in user (the wallet): the same as the login's. */
    fun auth(callback: WXCallback<WXUserInfo>) = login(callback)

    companion object {
        const val APP_ID = "wx0000000000000000"
        const val APP_SECRET = "00000000000000000000000000000000"
    }
}
