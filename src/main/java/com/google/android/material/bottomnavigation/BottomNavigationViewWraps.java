/*
 * Empties a bottom navigation view's menu view: it clears the overlay of each item and of the
 * container, removes every item view and any disappearing children, then logs the remaining child
 * count.
 */
package com.google.android.material.bottomnavigation;

import com.dn.vi.app.cm.log.VLog;

public final class BottomNavigationViewWraps {
    public static void cleanMenuView(BottomNavigationView navigationView) {
        for (int idx = 0; idx < navigationView.menuView.getChildCount(); idx++) {
            // Item overlays have to be cleared before removeAllViews, because after that the
            // children can no longer be reached by index.
            navigationView.menuView.getChildAt(idx).getOverlay().clear();
        }

        navigationView.menuView.getOverlay().clear();
        navigationView.menuView.removeAllViews();
        navigationView.menuView.clearDisappearingChildren();
        VLog.d("##### recreate " + navigationView.menuView.getChildCount());
    }
}
