/*
 * Adapts BaseFragment's hooks to another set of names: its overrides of initView and initObserver
 * forward to initViews and observeViewModel. The m-prefixed getters hand back BaseFragment's view
 * model and binding.
 */
package com.mc.cpyr.rpg.main.ui.base;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwnerKt;

import com.game.core.feature.main.ui.base.BaseFragment;
import com.mc.cpyr.lib_common.base.BaseViewModel;

import kotlinx.coroutines.CoroutineScope;

/** The rpg base fragment under the names of the wallet screen: initViews, observeViewModel, mBinding, mViewModel. */
public abstract class BaseRpgFragment extends BaseFragment {
    public abstract void initViews();

    public void observeViewModel() {
    }

    public BaseViewModel getMViewModel() {
        return getViewModel();
    }

    public ViewDataBinding getMBinding() {
        return getBinding();
    }

    /** Work that ends with the screen's view. */
    public CoroutineScope getCoroutineScope() {
        // Scoped to the view's lifecycle, not the fragment's, so work launched here is cancelled
        // when the view is destroyed. Calling this before the view exists throws.
        return LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner());
    }

    @Override
    public void initView() {
        initViews();
    }

    @Override
    public void initObserver() {
        observeViewModel();
    }
}
