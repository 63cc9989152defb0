/*
 * Checks the data-binding mappers of the rpg and rpg.main packages. It inflates every layout
 * listed in both lookup tables with an AppTheme context, and expects each binding class to be
 * named after its layout and to be returned by getBinding for its root. Each public View field
 * must be non-null and carry an id whose resource name equals the field name. The second test
 * checks that each mapper refuses views without a tag or with another layout's tag.
 */
package com.mc.cpyr.rpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.battery.R;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RpgBindingsTest {
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void eachRpgLayoutInflatesToItsBindingWithItsViews() throws Exception {
        // The two lookup tables are merged by key into one map, which is expected to hold 16
        // layouts.
        Map<String, Integer> layouts = new HashMap<>(DataBinderMapperImpl.InnerLayoutIdLookup.sKeys);
        layouts.putAll(com.mc.cpyr.rpg.main.DataBinderMapperImpl.InnerLayoutIdLookup.sKeys);
        assertEquals(16, layouts.size());
        for (Map.Entry<String, Integer> layout : layouts.entrySet()) {
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), layout.getValue(), null, false);
            StringBuilder name = new StringBuilder();
            // Drops the "layout/" prefix and "_0" suffix and capitalises each word; for example,
            // "layout/rpg_main_tab_ad_0" becomes "RpgMainTabAd", then "RpgMainTabAdBinding".
            for (String word : layout.getKey().replaceAll("^layout/|_0$", "").split("_")) {
                name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
            assertEquals(name + "Binding", binding.getClass().getSimpleName());
            assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
            // getFields returns public fields only, including inherited ones; only the View-typed
            // fields are checked against resource ids.
            for (Field field : binding.getClass().getFields()) {
                if (View.class.isAssignableFrom(field.getType())) {
                    View view = (View) field.get(binding);
                    assertNotNull(field.getName(), view);
                    assertEquals(field.getName(), context.getResources().getResourceEntryName(view.getId()));
                }
            }
        }
    }

    @Test
    public void aViewWithoutItsLayoutTagIsRefused() {
        DataBinderMapper[] mappers = {new DataBinderMapperImpl(), new com.mc.cpyr.rpg.main.DataBinderMapperImpl()};
        int[] layouts = {R.layout.activity_splash, R.layout.rpg_fragment_login};
        for (int i = 0; i < 2; i++) {
            DataBinderMapper mapper = mappers[i];
            int layout = layouts[i];
            View view = new View(context);
            assertEquals("view must have a tag",
                    assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, view, layout)).getMessage());
            // A tag naming another layout makes the mapper throw IllegalArgumentException for the
            // requested layout, while a layout id this mapper doesn't map returns null.
            view.setTag("layout/rpg_main_tab_ad_0");
            assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, view, layout));
            assertNull(mapper.getDataBinder(null, view, R.layout.dialog_vigame_update));
        }
    }
}
