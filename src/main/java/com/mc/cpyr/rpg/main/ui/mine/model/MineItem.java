/*
 * Immutable menu row whose fields are set once by the constructor. value may be null, which
 * MineAdapter shows as empty.
 */
package com.mc.cpyr.rpg.main.ui.mine.model;

/** A row of the mine screen's menu: icon, title, an optional value and what a click runs. */
public final class MineItem {
    public final int icon;
    public final String title;
    public final String value;
    public final Runnable action;

    public MineItem(int icon, String title, String value, Runnable action) {
        this.icon = icon;
        this.title = title;
        this.value = value;
        this.action = action;
    }
}
