/*
 * FrameLayout that builds its own children in code: a title centred in the bar, and a back label
 * at the start edge that stays hidden until showBack shows it. Both views are public, so screens
 * can style them.
 */
package com.mc.cpyr.rpg.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The title bar of the rpg screens (mine, wallet, withdraw history): a centred title and an optional back button. */
public class TitleBar extends FrameLayout {
    public final TextView titleView;
    public final TextView backView;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        // 18 is in sp, the default unit of setTextSize.
        titleView.setTextSize(18);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        backView = new TextView(context);
        backView.setText("返回");
        backView.setGravity(Gravity.CENTER);
        // The padding is in pixels and widens the back label's touch area on both sides.
        backView.setPadding(32, 0, 32, 0);
        backView.setVisibility(GONE);
        addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void showBack(boolean show, OnClickListener onBack) {
        backView.setVisibility(show ? VISIBLE : GONE);
        backView.setOnClickListener(onBack);
    }
}
