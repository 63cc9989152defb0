/*
 * Converts dp to pixels with the display density, rounded: 10 dp at density 2.75 gives 28.
 */
package com.common.core.ext.helper;

import android.content.Context;

/** Small helpers of the screens: dp to pixels. */
public final class CommonHelpers {
    private CommonHelpers() {
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
