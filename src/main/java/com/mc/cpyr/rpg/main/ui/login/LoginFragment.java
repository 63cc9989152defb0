/*
 * Runs the login screen, which offers a WeChat login, a guest login and a link to the privacy
 * page. Both logins stop unless the privacy checkbox is ticked. The WeChat path goes through
 * WXManager with a WxLoginCallback. The guest path launches a GuestLoginTask on the
 * activity-scoped LoginViewModel. initObserver attaches one LoginObserver to the view model's
 * loginState and one to its guestLoginState, and on success LoginObserver calls navigateToMain.
 */
package com.mc.cpyr.rpg.main.ui.login;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mc.cpyr.wxsdk.WXManager;

import com.mc.cpyr.lib_common.utils.ScreenHelpers;

import com.analytics.core.event.EventReporter;
import com.mc.cpyr.lib_common.base.BaseViewModel;
import com.common.privacy.page.PrivacyPage;
import com.game.core.ext.ViewModelExt;
import com.game.core.feature.main.R;
import app.game.rpg.ui.main.databinding.RpgFragmentLoginBinding;
import com.game.core.feature.main.login.GuestLoginTask;
import com.game.core.feature.main.login.LoginViewModel;
import com.game.core.feature.main.login.LoginViewModelFactory;
import com.game.core.feature.main.ui.base.BaseFragment;
import com.game.core.feature.main.ui.login.WxLoginCallback;

/**
 * Registers the fragment with ARouter under this path so it can be built by path string.
 */
@Route(path = "/rpg/fragment/login")
public final class LoginFragment extends BaseFragment implements View.OnClickListener {
    /**
     * LoginObserver calls this after a successful login. The event is reported even when the
     * fragment has no activity; in that case nothing else happens.
     */
    public static final void navigateToMain(LoginFragment loginFragment) {
        EventReporter.INSTANCE.report("lik_wx_start");
        Activity activity = loginFragment.getActivity();
        if (!(activity instanceof Activity)) {
            activity = null;
        }
        if (activity != null) {
            Activity act = activity;
            ARouter router = ARouter.getInstance();
            router.build("/main/activity/tab").navigation();
            // Finishing the host removes the login screen, so the back button cannot return to it
            // after navigation.
            act.finish();
        }
    }

    /**
     * The cast holds because createViewModel returns a LoginViewModel.
     */
    public static final LoginViewModel getLoginViewModel(LoginFragment loginFragment) {
        return (LoginViewModel) loginFragment.getViewModel();
    }

    @Override // com.game.core.feature.main.ui.base.BaseFragment
    public int getLayoutId() {
        return R.layout.rpg_fragment_login;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The clicked view is matched by reference against the binding. Only the three views wired
        // in initView send clicks here.
        if (v == ((RpgFragmentLoginBinding) getBinding()).wxLoginButton) {
            EventReporter.INSTANCE.report("lik_wx_login");
            CheckBox checkBox = ((RpgFragmentLoginBinding) getBinding()).checkbox;
            // This is the consent gate: without the tick the user only gets a toast, and no login
            // starts.
            if (!checkBox.isChecked()) {
                ScreenHelpers.toast(this, "请勾选同意隐私协议");
                return;
            }
            // The loading indicator goes up before the WeChat login starts. The callback is given
            // this fragment so it can report back to it.
            showLoading("登录中..");
            new WXManager(requireActivity(), this).login(new WxLoginCallback(this));
        } else if (v == ((RpgFragmentLoginBinding) getBinding()).guestLoginButton) {
            EventReporter.INSTANCE.report("lik_yk_login");
            CheckBox checkBox2 = ((RpgFragmentLoginBinding) getBinding()).checkbox;
            if (!checkBox2.isChecked()) {
                ScreenHelpers.toast(this, "请勾选同意隐私协议");
                return;
            }
            LoginViewModel viewModel = (LoginViewModel) getViewModel();
            // The guest task is built with the same view model it is launched on.
            ViewModelExt.launch(viewModel, new GuestLoginTask(viewModel));
        } else if (v == ((RpgFragmentLoginBinding) getBinding()).privacyView) {
            PrivacyPage.open();
        }
    }

    @Override // com.game.core.feature.main.ui.base.BaseFragment
    public BaseViewModel createViewModel() {
        // The view model is scoped to the hosting activity.
        ViewModelProvider provider = new ViewModelProvider(requireActivity(), new LoginViewModelFactory());
        // Within the same activity, get returns the existing instance if there is one; the factory
        // runs only to create the first instance.
        return provider.get(LoginViewModel.class);
    }

    @Override // com.game.core.feature.main.ui.base.BaseFragment
    public void initObserver() {
        // The base observers are registered first, then the two login observers.
        super.initObserver();
        ((LoginViewModel) getViewModel()).loginState.observe(this, new LoginObserver(0, this));
        ((LoginViewModel) getViewModel()).guestLoginState.observe(this, new LoginObserver(1, this));
    }

    @Override // com.game.core.feature.main.ui.base.BaseFragment
    public void initView() {
        ((RpgFragmentLoginBinding) getBinding()).wxLoginButton.setOnClickListener(this);
        ((RpgFragmentLoginBinding) getBinding()).privacyView.setOnClickListener(this);
        ((RpgFragmentLoginBinding) getBinding()).guestLoginButton.setOnClickListener(this);
        // This enter event fires each time the view is initialized.
        EventReporter.INSTANCE.report("lik_wx_enter");
    }

    /**
     * The base hook has nothing to load here.
     */
    @Override // com.game.core.feature.main.ui.base.BaseFragment
    public void initData() {
    }

    @Override // com.game.core.feature.main.ui.base.BaseFragment
    public void loadData() {
    }

    @Override
    public void onDestroyView() {
        // No extra teardown happens beyond the base class.
        super.onDestroyView();
    }
}
