/*
 * Typed handles to the battery main view's widgets. Each is looked up once by id when the binding
 * is built, so screens reach them as plain fields.
 */
package com.mc.cpyr.battery.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import app.game.rpg.ui.main.databinding.RpgBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mc.cpyr.battery.R;

/** Binding of layout battery_view_main: the battery main view's money, buttons, lottery and phone entries. */
public abstract class BatteryViewMainBinding extends RpgBinding {
    /**
     * A constraint Group, so one visibility change shows or hides every view the lottery entry is
     * made of.
     */
    public final Group batteryActivityLotteryGroup;

    public final FrameLayout batteryAdLyt;

    public final TextView batteryCashAcount;

    public final TextView batteryMakeMoneyBtn;

    public final TextView batteryWithdrawalIb;

    public final ImageView cornucopiaActivityLotteryIv;

    /**
     * Lottie animation view for the red packet rain.
     */
    public final LottieAnimationView lottieRedpacketRainAnim;

    protected BatteryViewMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // The lookups run in the constructor, so every field is fixed before any subclass code
        // runs and never changes afterwards.
        batteryActivityLotteryGroup = find(R.id.batteryActivityLotteryGroup);
        batteryAdLyt = find(R.id.batteryAdLyt);
        batteryCashAcount = find(R.id.batteryCashAcount);
        batteryMakeMoneyBtn = find(R.id.batteryMakeMoneyBtn);
        batteryWithdrawalIb = find(R.id.batteryWithdrawalIb);
        cornucopiaActivityLotteryIv = find(R.id.cornucopiaActivityLotteryIv);
        lottieRedpacketRainAnim = find(R.id.lottieRedpacketRainAnim);
    }
}
