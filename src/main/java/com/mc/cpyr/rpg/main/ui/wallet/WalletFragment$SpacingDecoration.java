package com.mc.cpyr.rpg.main.ui.wallet;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class WalletFragment$SpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // Every row after the first gets a top gap (grid has three columns).
        if (recyclerView.getChildAdapterPosition(view) >= 3) {
            // Rect offsets are raw pixels, not dp, and the 3 above must stay equal to the grid's
            // span count.
            rect.top = 30;
        }
    }
}
