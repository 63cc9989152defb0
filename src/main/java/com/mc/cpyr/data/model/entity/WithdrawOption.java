/*
 * The amount is kept as text rather than a number, so callers parse it themselves; the constructor
 * only copies its four arguments.
 */
package com.mc.cpyr.data.model.entity;

/** A withdraw option of the wallet: an amount in yuan, usable once. */
public class WithdrawOption {
    public String amount;
    public String tip;
    public boolean used;
    public int id;

    public WithdrawOption(String amount, String tip, boolean used, int id) {
        this.amount = amount;
        this.tip = tip;
        this.used = used;
        this.id = id;
    }
}
