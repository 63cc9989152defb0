/*
 * Subclasses supply the layout id, the view model and the set-up steps. onCreateView inflates the
 * binding, and onViewCreated then runs initView, initObserver, initData and loadData in that
 * order, so the observers are in place before any data loads. The view model is created on first
 * use and kept. One non-cancelable ProgressDialog is reused for every loading message and
 * dismissed when the view goes.
 */
package com.game.core.feature.main.ui.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.mc.cpyr.lib_common.base.BaseViewModel;

/**
 * The base of the rpg screens: inflates the layout's binding, makes the view model on first use, runs the
 * screen's set-up steps once its view is made, and shows a loading box while the screen waits.
 */
public abstract class BaseFragment extends Fragment {
    private ViewDataBinding binding;
    private BaseViewModel viewModel;
    private ProgressDialog loading;

    public abstract int getLayoutId();

    public abstract BaseViewModel createViewModel();

    public abstract void initView();

    public abstract void initData();

    public abstract void loadData();

    public void initObserver() {
    }

    public ViewDataBinding getBinding() {
        return binding;
    }

    public BaseViewModel getViewModel() {
        // createViewModel runs at most once per fragment instance; every later call returns the
        // kept model.
        if (viewModel == null) {
            viewModel = createViewModel();
        }
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initObserver();
        initData();
        loadData();
    }

    public void showLoading(String text) {
        if (loading == null) {
            loading = new ProgressDialog(requireContext());
            // Not cancelable, so the back button can't close it; only hideLoading does.
            loading.setCancelable(false);
        }
        loading.setMessage(text);
        loading.show();
    }

    public void hideLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissed before the view goes, so the dialog doesn't outlive the screen's window.
        hideLoading();
        super.onDestroyView();
    }
}
