package standin;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game's own server, which can't be had here: it keeps its users in memory and answers in
 * JSON from what it is given. A request it refuses throws IllegalArgumentException with the server's message.
 */
public final class GameServer {
    private static final Gson GSON = new Gson();
    private static final Map<String, User> users = new HashMap<>();

    private GameServer() {
    }

    static final class User {
        String userId;
        String nickname = "";
        String avatar = "";
        String wechatId = "";
        int coins;
    }

    /** Signs in the guest of a device: the same account each time for the same device. */
    public static synchronized String guestLogin(String deviceId) {
        require(deviceId, "缺少设备标识");
        return GSON.toJson(user("device:" + deviceId));
    }

    /** Signs in a WeChat user (one account per openid) with the WeChat name and picture it is given. */
    public static synchronized String wxLogin(String openId, String nickname, String avatar) {
        require(openId, "缺少微信openid");
        User user = user("wechat:" + openId);
        user.wechatId = openId;
        user.nickname = nickname;
        user.avatar = avatar;
        return GSON.toJson(user);
    }

    /** The coins a user holds. */
    public static synchronized int coins(String userId) {
        return byId(userId).coins;
    }

    /** Gives a user coins (a game's award); answers the user's coins. */
    public static synchronized int award(String userId, int coins) {
        return byId(userId).coins += coins;
    }

    private static User byId(String userId) {
        for (User user : users.values()) {
            if (user.userId.equals(userId)) {
                return user;
            }
        }
        throw new IllegalArgumentException("用户不存在");
    }

    private static User user(String account) {
        return users.computeIfAbsent(account, key -> {
            User user = new User();
            user.userId = String.valueOf(10000001 + users.size());
            return user;
        });
    }

    private static void require(String value, String message) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }
}
