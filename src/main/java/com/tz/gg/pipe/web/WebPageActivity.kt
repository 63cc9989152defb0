/*
 * Shows a full-screen WebView built in code and set up entirely from intent extras, and sends
 * non-web links to other apps when that is allowed.
 */
package com.tz.gg.pipe.web

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * A web page: the url of the extra webUrl under the extra title; with acceptDeeplink, a link that is not
 * http(s) opens in the app that takes it.
 */
@Route(path = "/pipe/page/web")
class WebPageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val acceptDeeplink = intent.getBooleanExtra("acceptDeeplink", false)
        // An absent or empty title keeps the activity's default title.
        intent.getStringExtra("title")?.takeIf { it.isNotEmpty() }?.let { title = it }
        val webView = WebView(this)
        webView.webViewClient = object : WebViewClient() {
            // Returning false loads the link in this WebView; returning true treats it as handled
            // here, and the WebView stays on its page.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val uri: Uri = request.url
                // With acceptDeeplink on, an https link loads here while a scheme such as tel goes
                // to startActivity; with it off, every link loads here.
                if (!acceptDeeplink || uri.scheme == "http" || uri.scheme == "https") return false
                // runCatching swallows the error when no app takes the link, and the page still
                // does not navigate.
                runCatching { startActivity(Intent(Intent.ACTION_VIEW, uri)) }
                return true
            }
        }
        setContentView(webView)
        // A missing webUrl loads a blank page.
        webView.loadUrl(intent.getStringExtra("webUrl") ?: "about:blank")
    }
}
