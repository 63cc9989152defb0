/*
 * Turns each login ResultState into a loading indicator, a switch to the main screen, or an error
 * toast on LoginFragment. One instance is registered per LiveData, and the two are told apart by
 * kind.
 */
package com.mc.cpyr.rpg.main.ui.login;

import androidx.lifecycle.Observer;

import com.mc.cpyr.lib_common.utils.ScreenHelpers;

import com.net.core.api.result.state.ResultState;

/**
 * Loading shows an unlabeled indicator. Success hides it and opens the main screen.
 */
public final class LoginObserver implements Observer<ResultState<?>> {

    /**
     * The value is 0 for loginState and 1 for guestLoginState, as set in initObserver.
     */
    public final int kind;

    public final LoginFragment target;

    public LoginObserver(int kind, LoginFragment target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(ResultState<?> state) {
        // Kind 0 and kind 1 are handled alike; any other kind is invalid.
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            // The checks run in order: loading, then success, then error. A state that matches
            // none of them changes nothing.
            if (state.isLoading()) {
                target.showLoading("");
            } else if (state.isSuccess()) {
                target.hideLoading();
                LoginFragment.navigateToMain(target);
            } else if (state.isError()) {
                // String.valueOf shows the word "null" when the message is null, instead of
                // throwing.
                ScreenHelpers.toast(target, String.valueOf(state.message));
                target.hideLoading();
            }
            return;
        }
        if (state.isLoading()) {
            target.showLoading("");
        } else if (state.isSuccess()) {
            target.hideLoading();
            LoginFragment.navigateToMain(target);
        } else if (state.isError()) {
            ScreenHelpers.toast(target, String.valueOf(state.message));
            target.hideLoading();
        }
    }
}
