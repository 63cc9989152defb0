/*
 * Maps this module's two data-binding layouts to their binding classes. Each layout resource ID is
 * first turned into a local constant, 1 or 2. The root view's tag must then match the expected
 * layout tag before a binding is built. InnerLayoutIdLookup does the reverse, mapping tag to
 * layout ID, and InnerBrLookup turns binding-variable IDs into names. collectDependencies lists
 * the mappers of the other modules, so the data binding library can also resolve layouts this
 * class does not know.
 */
package com.mc.cpyr.battery;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.battery.databinding.BatteryViewMainBindingImpl;
import com.mc.cpyr.battery.databinding.FragmentHomeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final int LAYOUT_BATTERYVIEWMAIN = 1;

  public static final int LAYOUT_FRAGMENTHOME = 2;

  /**
   * SparseIntArray.get returns 0 for unknown keys, so 0 means "not this module's layout". That is
   * why the constants start at 1.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.battery_view_main, LAYOUT_BATTERYVIEWMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layouts from other modules map to 0, skip this block and yield null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is how the expected layout variant is confirmed. A root view with no tag cannot be
      // matched and is rejected.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BATTERYVIEWMAIN: {
          // The tag must equal the exact string, for example "layout/battery_view_main_0". Any
          // other tag on a known layout throws instead of returning null.
          if("layout/battery_view_main_0".equals(tag)) {
            return new BatteryViewMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for battery_view_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the tag of views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so an array that passes the tag check still ends at null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the stored layout ID. A tag that is not in the map gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // IDs outside 0–6 are not in the array, so the method returns null for them.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 26 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(26);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dn.vi.app.base.DataBinderMapperImpl());
    result.add(new com.dn.vi.app.cm.DataBinderMapperImpl());
    result.add(new com.dn.vi.ext.DataBinderMapperImpl());
    result.add(new com.example.module_desktop.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.lib_common.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.lib_coremodel.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.lib_opensource.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.module_cornucopia.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.module_lottery.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.module_phrase.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.module_scratchers.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.module_withdraw.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.wxsdk.DataBinderMapperImpl());
    result.add(new com.vellafen.openlib.DataBinderMapperImpl());
    result.add(new com.vellafen.platformlib.DataBinderMapperImpl());
    result.add(new com.tz.dln.adhooks.DataBinderMapperImpl());
    result.add(new com.tz.dln.h5play.DataBinderMapperImpl());
    result.add(new com.tz.gg.appproxy.DataBinderMapperImpl());
    result.add(new com.tz.gg.kits.DataBinderMapperImpl());
    result.add(new com.tz.gg.pipe.DataBinderMapperImpl());
    result.add(new com.tz.gg.zz.adsmodule.DataBinderMapperImpl());
    result.add(new com.tz.gg.zz.nfs.DataBinderMapperImpl());
    result.add(new com.vig.ads.kuaishou.DataBinderMapperImpl());
    result.add(new com.vig.ads.toutiao.news.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Index 0 is "_all". Indices 1–6 hold the variable names in alphabetical order.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "layout");
      sKeys.put(3, "moneyTaskAdapter");
      sKeys.put(4, "opt");
      sKeys.put(5, "signInAdapter");
      sKeys.put(6, "vm");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Its keys must stay the same as the tag strings checked in getDataBinder. Otherwise the
     * tag-to-layout lookup and the binding lookup disagree.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/battery_view_main_0", com.mc.cpyr.battery.R.layout.battery_view_main);
      sKeys.put("layout/fragment_home_0", com.mc.cpyr.battery.R.layout.fragment_home);
    }
  }
}
