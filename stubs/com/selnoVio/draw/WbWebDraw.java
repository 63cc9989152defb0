/*
 * Stand-in for the web-draw game SDK's page (com.selnoVio.draw.WbWebDraw), an outside SDK this host can't have.
 * It lays out wb_web_draw_layout in the activity, puts a WebView with the draw page (the program's asset
 * wb_draw.html) in webViewContainer and hands the page's calls, made on the JavaScript object "wbDraw", to the
 * DrawListener; back and close call onDrawClose. returnAdResult tells the page an ad's result (onAdResult).
 */
package com.selnoVio.draw;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.selnoVio.wbdraw.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class WbWebDraw {
    private final Activity activity;
    private DrawListener listener;
    private WebView webView;

    public WbWebDraw(Activity activity) {
        this.activity = activity;
    }

    public void openWebDraw(Activity activity, DrawListener listener) {
        this.listener = listener;
        activity.setContentView(R.layout.wb_web_draw_layout);
        View.OnClickListener close = v -> listener.onDrawClose();
        activity.findViewById(R.id.img_back).setOnClickListener(close);
        activity.findViewById(R.id.img_close).setOnClickListener(close);
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new Bridge(), "wbDraw");
        ViewGroup container = activity.findViewById(R.id.webViewContainer);
        container.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.loadUrl("file:///android_asset/wb_draw.html");
    }

    /** code 0: the ad was watched and closed; 1: it failed to load or show. */
    public void returnAdResult(String adType, int code, String name) {
        String js = "onAdResult(" + JSONObject.quote(adType) + "," + code + "," + JSONObject.quote(name) + ")";
        webView.post(() -> webView.evaluateJavascript(js, null));
    }

    public interface DrawListener {
        void onDrawClose();

        void onEvent(String event, Map<String, String> data);

        boolean onIsAdReady(String position);

        void onOpenAd(String position);

        void openMsgAd(String position, int x0, int y0, int x1, int y1);

        void closeAd(String position);
    }

    /** The page's calls. A WebView makes them on a thread of its own: all but the ready check go to the UI thread. */
    public final class Bridge {
        @JavascriptInterface
        public void close() {
            activity.runOnUiThread(listener::onDrawClose);
        }

        /** data: a JSON object of strings. */
        @JavascriptInterface
        public void event(String name, String data) {
            Map<String, String> map = new HashMap<>();
            try {
                JSONObject json = new JSONObject(data == null ? "{}" : data);
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    map.put(key, json.getString(key));
                }
            } catch (JSONException e) {
                map.clear();
            }
            activity.runOnUiThread(() -> listener.onEvent(name, map));
        }

        @JavascriptInterface
        public boolean isAdReady(String position) {
            return listener.onIsAdReady(position);
        }

        @JavascriptInterface
        public void openAd(String position) {
            activity.runOnUiThread(() -> listener.onOpenAd(position));
        }

        /** The page's rectangle (x0, y0)-(x1, y1) under which the message ad goes. */
        @JavascriptInterface
        public void openMsgAd(String position, int x0, int y0, int x1, int y1) {
            activity.runOnUiThread(() -> listener.openMsgAd(position, x0, y0, x1, y1));
        }

        @JavascriptInterface
        public void closeAd(String position) {
            activity.runOnUiThread(() -> listener.closeAd(position));
        }
    }
}
