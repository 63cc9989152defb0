package com.mc.cpyr.battery.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/** Binding of layout battery_view_main: the battery main view's money, buttons, lottery and phone entries. */
public abstract class BatteryViewMainBinding extends ViewDataBinding {
    public final Group batteryActivityLotteryGroup;

    public final FrameLayout batteryAdLyt;

    public final TextView batteryCashAcount;

    public final TextView batteryMakeMoneyBtn;

    public final TextView batteryWithdrawalIb;

    public final ImageView cornucopiaActivityLotteryIv;

    public final LottieAnimationView lottieRedpacketRainAnim;

    protected BatteryViewMainBinding(Object bindingComponent, View root, int localFieldCount, Group batteryActivityLotteryGroup, FrameLayout batteryAdLyt, TextView batteryCashAcount, TextView batteryMakeMoneyBtn, TextView batteryWithdrawalIb, ImageView cornucopiaActivityLotteryIv, LottieAnimationView lottieRedpacketRainAnim) {
        super(bindingComponent, root, localFieldCount);
        this.batteryActivityLotteryGroup = batteryActivityLotteryGroup;
        this.batteryAdLyt = batteryAdLyt;
        this.batteryCashAcount = batteryCashAcount;
        this.batteryMakeMoneyBtn = batteryMakeMoneyBtn;
        this.batteryWithdrawalIb = batteryWithdrawalIb;
        this.cornucopiaActivityLotteryIv = cornucopiaActivityLotteryIv;
        this.lottieRedpacketRainAnim = lottieRedpacketRainAnim;
    }
}
