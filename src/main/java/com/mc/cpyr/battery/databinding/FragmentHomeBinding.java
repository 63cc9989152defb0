package com.mc.cpyr.battery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.battery.R;

/** Binding of layout fragment_home: the home toolbar and the cornucopia's main and task containers. */
public abstract class FragmentHomeBinding extends ViewDataBinding {
    public final TextView batteryToolbarRuleTv;

    public final TextView batteryToolbarSettingTv;

    public final FrameLayout cornucopiaMainTaskLyt;

    public final FrameLayout cornucopiaMainViewLyt;

    protected FragmentHomeBinding(Object bindingComponent, View root, int localFieldCount, TextView batteryToolbarRuleTv, TextView batteryToolbarSettingTv, FrameLayout cornucopiaMainTaskLyt, FrameLayout cornucopiaMainViewLyt) {
        super(bindingComponent, root, localFieldCount);
        this.batteryToolbarRuleTv = batteryToolbarRuleTv;
        this.batteryToolbarSettingTv = batteryToolbarSettingTv;
        this.cornucopiaMainTaskLyt = cornucopiaMainTaskLyt;
        this.cornucopiaMainViewLyt = cornucopiaMainViewLyt;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, null);
    }
}
