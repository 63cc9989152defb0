/*
 * Computes a request signature and stores it in a header map. The signing string is the URL, the
 * sorted key=value pairs and the JSON body, joined by "&". That string goes through SignUtils with
 * the SDK context, and the result is written under "Ks-Sig1".
 */
package com.kwad.sdk.core.c;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.KsAdSDKImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.SignUtils;

public final class f {
    public static String a(String source) {
        Context context = KsAdSDKImpl.get().getContext();
        if (context == null) {
            // If no context is available, the result is an empty string rather than a signature.
            return "";
        }
        String signature = SignUtils.sign(context, source);
        return signature != null ? signature : "";
    }

    public static void a(String url, Map<String, String> headers, JSONObject body) {
        // The pair list is built from a fresh empty map, not from the headers passed in. For url
        // "u?x=1" and body {}, the signed string is therefore "u?x=1&&{}".
        headers.put("Ks-Sig1", a(b(url, new HashMap(), body)));
    }

    public static String b(String url, Map<String, String> headers, JSONObject body) {
        // Join order is URL, then pairs, then body. A null body fails at toString.
        return url + "&" + TextUtils.join("&", a(headers)) + "&" + body.toString();
    }

    /**
     * Drops keys that are empty or start with "__" and maps null values to "". For example,
     * {"b":"2","a":null,"__t":"x"} yields ["a=","b=2"] after sorting.
     */
    public static List<String> a(Map<String, String> params) {
        ArrayList sortedParams = new ArrayList(params.size());
        for (Map.Entry entry : params.entrySet()) {
            String key = (String) entry.getKey();
            if (!b(key)) {
                sortedParams.add(key + "=" + c((String) entry.getValue()));
            }
        }
        try {
            Collections.sort(sortedParams);
        } catch (Exception ignored) {
            com.kwad.sdk.core.e.a_2.a(ignored);
        }
        return sortedParams;
    }

    public static boolean b(String key) {
        return TextUtils.isEmpty(key) || key.startsWith("__");
    }

    public static String c(String raw) {
        return raw == null ? "" : raw;
    }
}
