package com.mc.cpyr.rpg.main.ui.login;

import androidx.lifecycle.Observer;

import com.mc.cpyr.lib_common.utils.ScreenHelpers;

import com.net.core.api.result.state.ResultState;

/**
 * target must be a LoginFragment and each value a ResultState; anything else fails with
 * ClassCastException. Loading shows an unlabeled indicator. Success hides it and opens the main
 * screen.
 */
public final class LoginObserver<T> implements Observer {

    public final int kind;

    public final Object target;

    public LoginObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Object obj2 = this.target;
        // Kind 0 and kind 1 are handled alike; any other kind is invalid.
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            ResultState state = (ResultState) obj;
            if (state.isLoading()) {
                ((LoginFragment) obj2).showLoading("");
            } else if (state.isSuccess()) {
                ((LoginFragment) obj2).hideLoading();
                LoginFragment.navigateToMain((LoginFragment) obj2);
            } else if (state.isError()) {
                // String.valueOf turns a null message into the text "null".
                ScreenHelpers.toast((LoginFragment) obj2, String.valueOf(state.message));
                ((LoginFragment) obj2).hideLoading();
            }
            return;
        }
        ResultState state = (ResultState) obj;
        if (state.isLoading()) {
            ((LoginFragment) obj2).showLoading("");
        } else if (state.isSuccess()) {
            ((LoginFragment) obj2).hideLoading();
            LoginFragment.navigateToMain((LoginFragment) obj2);
        } else if (state.isError()) {
            ScreenHelpers.toast((LoginFragment) obj2, String.valueOf(state.message));
            ((LoginFragment) obj2).hideLoading();
        }
    }
}
