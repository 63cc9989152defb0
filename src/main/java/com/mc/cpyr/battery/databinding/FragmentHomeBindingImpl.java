/*
 * Concrete FragmentHomeBinding with no extra state; the parent constructor does all the view
 * lookups.
 */
package com.mc.cpyr.battery.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {
    public FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
