/*
 * Lazily builds a single WXApiService from Retrofit, with calls run on the RxJava IO scheduler and
 * JSON parsed by Gson. The shared instance reads its base URL once when it is constructed, and the
 * service is built on first access to service.
 */
package com.mc.cpyr.wxsdk.http

import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.NetworkClients
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

class WXRetrofitManager {
    companion object {
        val instance: WXRetrofitManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            WXRetrofitManager()
        }

    }

    /**
     * The base URL can be overridden by the wx.api.domain system property, and Retrofit rejects a
     * base URL that does not end in a slash.
     */
    private val wxDomain = System.getProperty("wx.api.domain", "https://api.weixin.qq.com/")

    val service by lazy {
        val client = NetworkClients.createClient(true, false)
        val retrofit = Retrofit.Builder()
            .baseUrl(wxDomain)
            .client(client)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        retrofit.create(WXApiService::class.java)
    }
}
