/*
 * Mutable public fields, each starting as an empty string rather than null.
 */
package com.mc.cpyr.account.data.user;

/** A user of the game, as the game server answers it; the WeChat id is empty until WeChat is bound. */
public class UserInfo {
    public String userId = "";
    public String nickname = "";
    public String avatar = "";
    public String wechatId = "";
}
