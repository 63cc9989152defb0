/*
 * Retrofit interface for WeChat's OAuth endpoints; each call is a Single that emits one parsed
 * answer. WXAccessToken and WXUserInfo hold only the fields the sign-in reads, and errmsg stays
 * null when the answer has none.
 */
package com.mc.cpyr.wxsdk.http

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

/** WeChat's open API as the sign-in uses it: a code for a token, a token for the user's data; a failure answers errmsg. */
interface WXApiService {
    @GET("sns/oauth2/access_token")
    fun accessToken(
        @Query("appid") appId: String,
        @Query("secret") secret: String,
        @Query("code") code: String,
        @Query("grant_type") grantType: String
    ): Single<WXAccessToken>

    @GET("sns/userinfo")
    fun userInfo(@Query("access_token") accessToken: String, @Query("openid") openId: String): Single<WXUserInfo>
}

class WXAccessToken(val access_token: String = "", val openid: String = "", val errmsg: String? = null)

class WXUserInfo(val openid: String = "", val nickname: String = "", val headimgurl: String = "", val errmsg: String? = null)
