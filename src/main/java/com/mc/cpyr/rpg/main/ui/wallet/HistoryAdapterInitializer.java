/*
 * A Kotlin no-argument function object. Each invoke builds a new MultiTypeAdapter with
 * WithdrawRecordBinder registered for WithdrawRecord items.
 */
package com.mc.cpyr.rpg.main.ui.wallet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import shared.app.core.data.user.model.WithdrawRecord;
import shared.app.core.rpg.main.ui.binder.wallet.WithdrawRecordBinder;
import com.drakeet.multitype.MultiTypeAdapter;

/**
 * Builds the withdraw history adapter used lazily by WithdrawHisFragment.
 */
public final class HistoryAdapterInitializer extends Lambda implements Function0 {
    /**
     * A shared instance: invoke keeps no state, so one object serves every caller.
     */
    public static final HistoryAdapterInitializer INSTANCE = new HistoryAdapterInitializer();

    public HistoryAdapterInitializer() {
        // Arity 0 marks this Lambda as a Function0.
        super(0);
    }

    @Override
    public Object invoke() {
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // Only WithdrawRecord has a binder, so list items of any other class cannot be bound.
        adapter.register(WithdrawRecord.class, new WithdrawRecordBinder());
        return adapter;
    }
}
