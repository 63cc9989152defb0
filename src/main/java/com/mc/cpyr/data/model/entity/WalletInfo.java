/*
 * A plain holder; no constructor fills withdrawList, so it stays null until something sets it.
 */
package com.mc.cpyr.data.model.entity;

import java.util.List;

/** A user's wallet as the game server gives it: the coins (award number), their value in yuan, the withdraw options. */
public class WalletInfo {
    public List<WithdrawOption> withdrawList;
    public int awardNum;
    public double money;
}
