/*
 * Resolves this module's thirteen layout ids into their generated binding objects and reports the
 * other modules' mappers it relies on. getDataBinder(View) reads the local constant from
 * INTERNAL_LAYOUT_ID_LOOKUP, requires the root view to have a tag, and switches on the constant.
 * It builds a binding only when the tag equals the layout's "layout/<name>_0" string and throws
 * otherwise. getLayoutId goes the other way, from a tag string to the R.layout id, through the
 * lazily built InnerLayoutIdLookup map. Unknown layout ids give null and unknown tags give 0, and
 * the array form of getDataBinder never builds a binding.
 */
package com.mc.cpyr.rpg.main;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.game.rpg.ui.main.databinding.RpgFragmentPlayAwardBinding;
import app.game.rpg.ui.main.databinding.RpgFragmentWalletBinding;
import app.game.rpg.ui.main.databinding.RpgItemWithdrawHisBinding;
import app.game.rpg.ui.main.databinding.RpgFragmentLotteryBinding;
import app.game.rpg.ui.main.databinding.RpgFragmentMineBinding;
import app.game.rpg.ui.main.databinding.RpgItemWalletBinding;
import app.game.rpg.ui.main.databinding.RpgActivityBottomAdBinding;
import app.game.rpg.ui.main.databinding.RpgAdPlayAwardBinding;
import app.game.rpg.ui.main.databinding.RpgFragmentWithdrawHisBinding;
import app.game.rpg.ui.main.databinding.RpgFragmentLoginBinding;
import app.game.rpg.ui.main.databinding.RpgViewWalletTipBinding;
import app.game.rpg.ui.main.databinding.RpgMainTabAdBinding;
import app.game.rpg.ui.main.databinding.RpgLayoutLotteryBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

/**
 * Binds this module's thirteen layouts, whose ids come from R.layout. Adding a layout means adding
 * a local constant, a put in INTERNAL_LAYOUT_ID_LOOKUP, a case in the switch and an entry in
 * InnerLayoutIdLookup. If one of these is missing, that layout yields null or an exception.
 */
@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 13 with no gaps or repeats. They must stay above 0 because
   * SparseIntArray.get returns 0 for an absent key, and getDataBinder reads 0 as a layout outside
   * this module.
   */
  private static final int LAYOUT_RPGACTIVITYBOTTOMAD = 1;

  private static final int LAYOUT_RPGADPLAYAWARD = 2;

  private static final int LAYOUT_RPGFRAGMENTLOGIN = 3;

  private static final int LAYOUT_RPGFRAGMENTLOTTERY = 4;

  private static final int LAYOUT_RPGFRAGMENTMINE = 5;

  private static final int LAYOUT_RPGFRAGMENTPLAYAWARD = 6;

  private static final int LAYOUT_RPGFRAGMENTWALLET = 7;

  private static final int LAYOUT_RPGFRAGMENTWITHDRAWHIS = 8;

  private static final int LAYOUT_RPGITEMWALLET = 9;

  private static final int LAYOUT_RPGITEMWITHDRAWHIS = 10;

  private static final int LAYOUT_RPGLAYOUTLOTTERY = 11;

  private static final int LAYOUT_RPGMAINTABAD = 12;

  private static final int LAYOUT_RPGVIEWWALLETTIP = 13;

  /**
   * The capacity of 13 matches the thirteen puts in the static block, one per constant, so the
   * array needs no resize while it is filled.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    // Worked example: R.layout.rpg_fragment_wallet maps to 7, case 7 expects the tag
    // "layout/rpg_fragment_wallet_0", and that tag yields a RpgFragmentWalletBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rpg_activity_bottom_ad, LAYOUT_RPGACTIVITYBOTTOMAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rpg_ad_play_award, LAYOUT_RPGADPLAYAWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rpg_fragment_login, LAYOUT_RPGFRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rpg_fragment_lottery, LAYOUT_RPGFRAGMENTLOTTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rpg_fragment_mine, LAYOUT_RPGFRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rpg_fragment_play_award, LAYOUT_RPGFRAGMENTPLAYAWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rpg_fragment_wallet, LAYOUT_RPGFRAGMENTWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rpg_fragment_withdraw_his, LAYOUT_RPGFRAGMENTWITHDRAWHIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rpg_item_wallet, LAYOUT_RPGITEMWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rpg_item_withdraw_his, LAYOUT_RPGITEMWITHDRAWHIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rpg_layout_lottery, LAYOUT_RPGLAYOUTLOTTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rpg_main_tab_ad, LAYOUT_RPGMAINTABAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rpg_view_wallet_tip, LAYOUT_RPGVIEWWALLETTIP);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 27 matches the number of add calls below. A new list of new mapper instances
    // is built on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(27);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dn.vi.app.base.DataBinderMapperImpl());
    result.add(new com.dn.vi.app.cm.DataBinderMapperImpl());
    result.add(new com.dn.vi.ext.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.chat.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.guide.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.lib_common.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.lib_opensource.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.module_lottery.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.rgp.model.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.wxsdk.DataBinderMapperImpl());
    result.add(new com.vellafen.admodule.DataBinderMapperImpl());
    result.add(new com.vellafen.api.DataBinderMapperImpl());
    result.add(new com.vellafen.baselib.DataBinderMapperImpl());
    result.add(new com.vellafen.datalib.DataBinderMapperImpl());
    result.add(new com.vellafen.openlib.DataBinderMapperImpl());
    result.add(new com.vellafen.opensource.DataBinderMapperImpl());
    result.add(new com.vellafen.platformlib.DataBinderMapperImpl());
    result.add(new com.tz.dln.adhooks.DataBinderMapperImpl());
    result.add(new com.tz.dln.h5play.DataBinderMapperImpl());
    result.add(new com.tz.gg.appproxy.DataBinderMapperImpl());
    result.add(new com.tz.gg.kits.DataBinderMapperImpl());
    result.add(new com.tz.gg.pipe.DataBinderMapperImpl());
    result.add(new com.tz.gg.zz.nfs.DataBinderMapperImpl());
    result.add(new com.vig.ads.kuaishou.DataBinderMapperImpl());
    result.add(new com.vig.ads.toutiao.news.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] read below: a null or empty array returns null with no tag check.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view method, and an id from outside this module reads 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag matters here. A known layout with no tag throws, and with any
      // tag the method still returns null, since no case builds a binding from several root views.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.rpg_item_wallet reads 9, which selects LAYOUT_RPGITEMWALLET. A layout id
    // that was not put in the static block reads 0 and goes straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag is read only for known layouts, so a view from another module's layout is never
      // checked and never throws here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns or throws, so no case falls into the next. Every stored value
      // from 1 to 13 has a case, so a known id always matches one.
      switch(localizedLayoutId) {
        case  LAYOUT_RPGACTIVITYBOTTOMAD: {
          // String.equals against a literal. For example, a view tagged
          // "layout/rpg_ad_play_award_0" that is passed with the rpg_activity_bottom_ad id fails
          // here and throws instead of being wrapped in the wrong binding class. A non-String tag
          // also fails.
          if ("layout/rpg_activity_bottom_ad_0".equals(tag)) {
            return new RpgActivityBottomAdBinding(component, view);
          }
          // The message includes the tag actually found on the view, which shows which root view
          // was passed.
          throw new IllegalArgumentException("The tag for rpg_activity_bottom_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_RPGADPLAYAWARD: {
          if ("layout/rpg_ad_play_award_0".equals(tag)) {
            return new RpgAdPlayAwardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rpg_ad_play_award is invalid. Received: " + tag);
        }
        case  LAYOUT_RPGFRAGMENTLOGIN: {
          if ("layout/rpg_fragment_login_0".equals(tag)) {
            return new RpgFragmentLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rpg_fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_RPGFRAGMENTLOTTERY: {
          if ("layout/rpg_fragment_lottery_0".equals(tag)) {
            return new RpgFragmentLotteryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rpg_fragment_lottery is invalid. Received: " + tag);
        }
        case  LAYOUT_RPGFRAGMENTMINE: {
          if ("layout/rpg_fragment_mine_0".equals(tag)) {
            return new RpgFragmentMineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rpg_fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_RPGFRAGMENTPLAYAWARD: {
          if ("layout/rpg_fragment_play_award_0".equals(tag)) {
            return new RpgFragmentPlayAwardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rpg_fragment_play_award is invalid. Received: " + tag);
        }
        case  LAYOUT_RPGFRAGMENTWALLET: {
          if ("layout/rpg_fragment_wallet_0".equals(tag)) {
            return new RpgFragmentWalletBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rpg_fragment_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_RPGFRAGMENTWITHDRAWHIS: {
          if ("layout/rpg_fragment_withdraw_his_0".equals(tag)) {
            return new RpgFragmentWithdrawHisBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rpg_fragment_withdraw_his is invalid. Received: " + tag);
        }
        case  LAYOUT_RPGITEMWALLET: {
          if ("layout/rpg_item_wallet_0".equals(tag)) {
            return new RpgItemWalletBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rpg_item_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_RPGITEMWITHDRAWHIS: {
          if ("layout/rpg_item_withdraw_his_0".equals(tag)) {
            return new RpgItemWithdrawHisBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rpg_item_withdraw_his is invalid. Received: " + tag);
        }
        case  LAYOUT_RPGLAYOUTLOTTERY: {
          if ("layout/rpg_layout_lottery_0".equals(tag)) {
            return new RpgLayoutLotteryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rpg_layout_lottery is invalid. Received: " + tag);
        }
        case  LAYOUT_RPGMAINTABAD: {
          if ("layout/rpg_main_tab_ad_0".equals(tag)) {
            return new RpgMainTabAdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rpg_main_tab_ad is invalid. Received: " + tag);
        }
        // Constant 13 is the highest local id, matching the SparseIntArray capacity and the
        // thirteen sKeys entries.
        case  LAYOUT_RPGVIEWWALLETTIP: {
          if ("layout/rpg_view_wallet_tip_0".equals(tag)) {
            return new RpgViewWalletTipBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rpg_view_wallet_tip is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from INTERNAL_LAYOUT_ID_LOOKUP, since each of the thirteen cases
    // returns or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so it does not cause that class
    // to load.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gives null from the map and is returned as 0. For example,
    // "layout/rpg_main_tab_ad_0" gives R.layout.rpg_main_tab_ad, while "layout/rpg_main_tab_ad_1"
    // gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Always null, because no binding-id names are recorded in this class.
    return null;
  }

  /**
   * As a nested class, this map is initialised only on first access, which happens the first time
   * getLayoutId(String) is called. Its keys must stay identical to the tag strings in the switch
   * above.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Values are the same R.layout ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP, so the result of
     * getLayoutId can be passed straight to getDataBinder and reach the matching case.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      // Each key is the layout name with a "layout/" prefix and a "_0" suffix. For example,
      // rpg_activity_bottom_ad becomes "layout/rpg_activity_bottom_ad_0".
      sKeys.put("layout/rpg_activity_bottom_ad_0", R.layout.rpg_activity_bottom_ad);
      sKeys.put("layout/rpg_ad_play_award_0", R.layout.rpg_ad_play_award);
      sKeys.put("layout/rpg_fragment_login_0", R.layout.rpg_fragment_login);
      sKeys.put("layout/rpg_fragment_lottery_0", R.layout.rpg_fragment_lottery);
      sKeys.put("layout/rpg_fragment_mine_0", R.layout.rpg_fragment_mine);
      sKeys.put("layout/rpg_fragment_play_award_0", R.layout.rpg_fragment_play_award);
      sKeys.put("layout/rpg_fragment_wallet_0", R.layout.rpg_fragment_wallet);
      sKeys.put("layout/rpg_fragment_withdraw_his_0", R.layout.rpg_fragment_withdraw_his);
      sKeys.put("layout/rpg_item_wallet_0", R.layout.rpg_item_wallet);
      sKeys.put("layout/rpg_item_withdraw_his_0", R.layout.rpg_item_withdraw_his);
      sKeys.put("layout/rpg_layout_lottery_0", R.layout.rpg_layout_lottery);
      sKeys.put("layout/rpg_main_tab_ad_0", R.layout.rpg_main_tab_ad);
      sKeys.put("layout/rpg_view_wallet_tip_0", R.layout.rpg_view_wallet_tip);
    }
  }
}
