/*
 * Adds a fixed 30-pixel gap above every RecyclerView item and leaves the other offsets unchanged.
 */
package com.mc.cpyr.rpg.main.ui.wallet;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        rect.top = 30;
    }
}
