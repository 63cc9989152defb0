/*
 * Checks that BottomNavigationViewWraps.cleanMenuView removes every item view from a bottom
 * navigation view's menu view. The test sits in the view's own package, so it can read menuView
 * directly and count the item views before and after.
 */
package com.google.android.material.bottomnavigation;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BottomNavigationViewWrapsTest {
    @Test
    public void cleanMenuViewLeavesNoItemViews() {
        // The app theme supplies the Material attributes the view needs when it is built.
        BottomNavigationView view = new BottomNavigationView(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.mc.cpyr.battery.R.style.AppTheme));
        view.getMenu().add("one");
        view.getMenu().add("two");
        view.getMenu().add("three");
        assertEquals(3, view.menuView.getChildCount());

        BottomNavigationViewWraps.cleanMenuView(view);

        assertEquals(0, view.menuView.getChildCount());
    }
}
