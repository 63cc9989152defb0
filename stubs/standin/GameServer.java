package standin;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the game's own server, which can't be had here: it keeps its users (with their coins, withdraw
 * options, withdraw records and lottery spins) in memory and answers in JSON from what it is given. A request it refuses throws IllegalArgumentException with the server's message.
 */
public final class GameServer {
    private static final Gson GSON = new Gson();
    private static final Map<String, User> users = new HashMap<>();
    /** The withdraw options each user gets, in yuan; a yuan is 10000 coins. */
    private static final String[] AMOUNTS = {"0.3", "0.3", "0.3", "1", "1", "5", "20"};
    /** The lottery wheel's slots (numbered from 1; every fifth gives the most) and the spins each user gets. */
    private static final int SLOTS = 30, SPINS = 10;
    /** Picks the slot of each draw. */
    public static Random random = new Random();

    private GameServer() {
    }

    static final class User {
        String userId;
        String nickname = "";
        String avatar = "";
        String wechatId = "";
        int coins;
        transient int spins = SPINS, lastAward;
        transient List<Option> options = new ArrayList<>();
        transient List<Record> records = new ArrayList<>();
    }

    static final class Option {
        int id;
        String amount;
        String tip = "";
        boolean used;
    }

    static final class Record {
        String amount;
        long time;
        String status = "审核中";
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

    /** A user's wallet: the coins (award number), their value in yuan and the withdraw options. */
    public static synchronized String wallet(String userId) {
        User user = byId(userId);
        Map<String, Object> wallet = new LinkedHashMap<>();
        wallet.put("awardNum", user.coins);
        wallet.put("money", user.coins / 10000.0);
        wallet.put("withdrawList", user.options);
        return GSON.toJson(wallet);
    }

    /** Withdraws an unused option of the user's: the coins go down by its amount, it is used and recorded. */
    public static synchronized String withdraw(String userId, int optionId) {
        User user = byId(userId);
        Option option = user.options.stream().filter(o -> o.id == optionId && !o.used).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("该金额不可用"));
        int cost = (int) Math.round(Double.parseDouble(option.amount) * 10000);
        require(user.wechatId, "绑定微信才可以提现哦");
        if (user.coins < cost) {
            throw new IllegalArgumentException("当前可提现金额不足");
        }
        user.coins -= cost;
        option.used = true;
        Record record = new Record();
        record.amount = option.amount;
        record.time = System.currentTimeMillis();
        user.records.add(0, record);
        return GSON.toJson(record);
    }

    /** A user's withdraw records, the latest first. */
    public static synchronized String withdrawHistory(String userId) {
        return GSON.toJson(byId(userId).records);
    }

    /** Binds a WeChat account (one user per account) to a user, who then signs in with it too. */
    public static synchronized String bindWeChat(String userId, String openId, String nickname, String avatar) {
        require(openId, "缺少微信openid");
        User user = byId(userId);
        User bound = users.putIfAbsent("wechat:" + openId, user);
        if (bound != null && bound != user) {
            throw new IllegalArgumentException("该微信已绑定其他账号");
        }
        user.wechatId = openId;
        user.nickname = nickname;
        user.avatar = avatar;
        return GSON.toJson(user);
    }

    /** The lottery wheel: the coins each slot gives, and the spins the user has left. */
    public static synchronized String lottery(String userId) {
        int[] awards = new int[SLOTS];
        for (int i = 0; i < SLOTS; i++) {
            awards[i] = slotAward(i + 1);
        }
        Map<String, Object> lottery = new LinkedHashMap<>();
        lottery.put("awards", awards);
        lottery.put("remain", byId(userId).spins);
        return GSON.toJson(lottery);
    }

    /** Spends a spin: picks a slot and gives its coins; answers the slot, the award, the spins left and the coins. */
    public static synchronized String lotteryDraw(String userId) {
        User user = byId(userId);
        if (user.spins <= 0) {
            throw new IllegalArgumentException("抽奖次数已用完");
        }
        user.spins--;
        int slot = random.nextInt(SLOTS) + 1;
        user.lastAward = slotAward(slot);
        user.coins += user.lastAward;
        Map<String, Object> draw = new LinkedHashMap<>();
        draw.put("slot", slot);
        draw.put("award", user.lastAward);
        draw.put("remain", user.spins);
        draw.put("coins", user.coins);
        return GSON.toJson(draw);
    }

    /** The user's last lottery award and the coins' value in yuan now. */
    public static synchronized String lotteryAward(String userId) {
        User user = byId(userId);
        if (user.lastAward == 0) {
            throw new IllegalArgumentException("还没有抽奖");
        }
        Map<String, Object> award = new LinkedHashMap<>();
        award.put("awardNum", String.valueOf(user.lastAward));
        award.put("cashValue", String.valueOf(user.coins / 10000.0));
        return GSON.toJson(award);
    }

    private static int slotAward(int slot) {
        return slot % 5 == 0 ? 1000 : 100 * (slot % 5);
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
            for (String amount : AMOUNTS) {
                Option option = new Option();
                option.id = user.options.size() + 1;
                option.amount = amount;
                user.options.add(option);
            }
            return user;
        });
    }

    private static void require(String value, String message) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }
}
