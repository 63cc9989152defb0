/*
 * Maps BaseFragment's steps to other names. initParam runs in onCreate right after super,
 * initObserver forwards to initViewObservable, and loadData is overridden to do nothing.
 */
package com.mc.cpyr.rpg.main.ui.base;

import android.os.Bundle;

import com.game.core.feature.main.ui.base.BaseFragment;

/** The rpg base fragment under the step names of the mine screen: initParam, initView, initViewObservable, initData. */
public abstract class BaseVmFragment extends BaseFragment {
    public abstract void initParam();

    public void initViewObservable() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
    }

    @Override
    public void initObserver() {
        initViewObservable();
    }

    @Override
    public void loadData() {
    }
}
