package com.mc.cpyr.battery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.mc.cpyr.battery.R;

public class BatteryViewMainBindingImpl extends BatteryViewMainBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.batteryActivityLotteryGroup, 1);
        sViewsWithIds.put(R.id.batteryAdLyt, 2);
        sViewsWithIds.put(R.id.batteryCashAcount, 3);
        sViewsWithIds.put(R.id.batteryMakeMoneyBtn, 4);
        sViewsWithIds.put(R.id.batteryWithdrawalIb, 5);
        sViewsWithIds.put(R.id.cornucopiaActivityLotteryIv, 6);
        sViewsWithIds.put(R.id.lottieRedpacketRainAnim, 7);
    }

    public BatteryViewMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private BatteryViewMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Group) bindings[1], (FrameLayout) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (ImageView) bindings[6], (LottieAnimationView) bindings[7]);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
