package app.game.rpg.ui.main;

import com.mc.cpyr.rpg.main.R;

/** The rpg layouts' ids: the app's R.layout under the name the rpg mapper and screens use. */
public final class Layouts {
    public static final int rpg_activity_bottom_ad = R.layout.rpg_activity_bottom_ad;
    public static final int rpg_ad_play_award = R.layout.rpg_ad_play_award;
    public static final int rpg_fragment_login = R.layout.rpg_fragment_login;
    public static final int rpg_fragment_lottery = R.layout.rpg_fragment_lottery;
    public static final int rpg_fragment_mine = R.layout.rpg_fragment_mine;
    public static final int rpg_fragment_play_award = R.layout.rpg_fragment_play_award;
    public static final int rpg_fragment_wallet = R.layout.rpg_fragment_wallet;
    public static final int rpg_fragment_withdraw_his = R.layout.rpg_fragment_withdraw_his;
    public static final int rpg_item_wallet = R.layout.rpg_item_wallet;
    public static final int rpg_item_withdraw_his = R.layout.rpg_item_withdraw_his;
    public static final int rpg_layout_lottery = R.layout.rpg_layout_lottery;
    public static final int rpg_main_tab_ad = R.layout.rpg_main_tab_ad;
    public static final int rpg_view_wallet_tip = R.layout.rpg_view_wallet_tip;

    private Layouts() {
    }
}
