package com.mc.cpyr.chat.ui;

import androidx.lifecycle.Observer;

import app.common.core.stat.StatAgent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One observer class serves two streams, chosen by index. obj must be a non-null Boolean, because
 * unboxing null throws.
 */
public final class OpenRedPacketDialogFragment$ResultObserver<T> implements Observer {
    public final int index;
    public final Object target;

    public OpenRedPacketDialogFragment$ResultObserver(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.index;
        if (i != 0) {
            if (i == 1) {
                Boolean openSuccess = (Boolean) obj;
                if (openSuccess.booleanValue()) {
                    StatAgent.instance.onEvent("Z_chat_hb_pop_click");
                    ((OpenRedPacketDialogFragment) target).dismissAllowingStateLoss();
                    Function0<Unit> callback = ((OpenRedPacketDialogFragment) target).dismissCallback;
                    if (callback != null) {
                        callback.invoke();
                        return;
                    }
                    return;
                }
                return;
            }
            throw null;
        }
        // Close stream: dismiss only when the value is true. A false value leaves the dialog open.
        Boolean showResult = (Boolean) obj;
        if (showResult.booleanValue()) {
            ((OpenRedPacketDialogFragment) target).dismissAllowingStateLoss();
        }
    }
}
