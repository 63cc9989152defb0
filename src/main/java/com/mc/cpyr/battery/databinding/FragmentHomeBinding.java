/*
 * Binding for the home fragment's layout: inflate builds it, and the parent constructor fills the
 * toolbar and container fields by id.
 */
package com.mc.cpyr.battery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.game.rpg.ui.main.databinding.RpgBinding;

import com.mc.cpyr.battery.R;

/** Binding of layout fragment_home: the home toolbar and the cornucopia's main and task containers. */
public abstract class FragmentHomeBinding extends RpgBinding {
    public final TextView batteryToolbarRuleTv;

    public final TextView batteryToolbarSettingTv;

    public final FrameLayout cornucopiaMainTaskLyt;

    public final FrameLayout cornucopiaMainViewLyt;

    protected FragmentHomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        batteryToolbarRuleTv = find(R.id.batteryToolbarRuleTv);
        batteryToolbarSettingTv = find(R.id.batteryToolbarSettingTv);
        cornucopiaMainTaskLyt = find(R.id.cornucopiaMainTaskLyt);
        cornucopiaMainViewLyt = find(R.id.cornucopiaMainViewLyt);
    }

    /**
     * attachToRoot decides whether the inflated view joins root; a fragment passes false because
     * the fragment manager attaches its view.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The null last argument means no DataBindingComponent, so only default binding adapters
        // apply.
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, null);
    }
}
