package com.vellafen.baselib.view.state;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A layout around a screen's content that also shows its loading and error states (the wallet screen). */
public class StateLayout extends FrameLayout {
    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
