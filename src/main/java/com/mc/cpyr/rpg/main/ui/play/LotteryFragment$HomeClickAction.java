package com.mc.cpyr.rpg.main.ui.play;

import androidx.collection.ArrayMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.common.core.lib.stats.EventTracker;

/**
 * Toolbar red-packet click action. It has no state, so the single INSTANCE is reused.
 */
public final class LotteryFragment$HomeClickAction extends Lambda implements Function0 {
    public static final LotteryFragment$HomeClickAction INSTANCE = new LotteryFragment$HomeClickAction();

    public LotteryFragment$HomeClickAction() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        Intrinsics.checkNotNullParameter("转盘_提现", "type_id");
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("type_id", "转盘_提现");
        EventTracker.INSTANCE.onEvent("self_lik_enter_click_home", params);
        params.clear();
        return Unit.INSTANCE;
    }
}
