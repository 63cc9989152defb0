package standin;

import android.app.Activity;
import android.os.Handler;

import java.util.UUID;

/**
 * Stand-in for the WeChat app on the device, which can't be had here: asked to authorise an app, the WeChat
 * user signed in on it agrees or refuses, and the app answers on the main thread with a one-time code that
 * WeChat's API server (WeChatApiServer) exchanges, or with null when refused.
 */
public final class WeChatApp {
    /** The WeChat user signed in on this device. */
    public static String openId = "o" + UUID.randomUUID().toString().replace("-", "");
    public static String nickname = "微信用户";
    public static String avatar = "";
    /** Whether that user agrees when asked to authorise an app. */
    public static boolean agrees = true;

    private WeChatApp() {
    }

    public interface Answer {
        void onAnswer(String code);
    }

    public static void authorize(Activity from, String appId, String scope, Answer answer) {
        new Handler(from.getMainLooper()).post(() ->
                answer.onAnswer(agrees ? WeChatApiServer.issueCode(appId, scope, openId, nickname, avatar) : null));
    }
}
