package com.mc.cpyr.chat.ui;

import app.redpacket.chat.main.viewmodel.OpenRedPacketViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument lazy initializer. Each invoke returns a new view model, so any caching comes from
 * the lazy wrapper.
 */
public final class OpenRedPacketDialogFragment$ViewModelInitializer extends Lambda implements Function0 {
    public static final OpenRedPacketDialogFragment$ViewModelInitializer INSTANCE = new OpenRedPacketDialogFragment$ViewModelInitializer();

    public OpenRedPacketDialogFragment$ViewModelInitializer() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new OpenRedPacketViewModel();
    }
}
