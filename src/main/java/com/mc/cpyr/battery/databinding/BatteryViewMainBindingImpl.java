/*
 * Concrete form of BatteryViewMainBinding that adds nothing: the abstract parent's constructor
 * does every widget lookup.
 */
package com.mc.cpyr.battery.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class BatteryViewMainBindingImpl extends BatteryViewMainBinding {
    public BatteryViewMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
