package com.common.core.lib.stats;

import java.util.Map;

import unnamed.Analytics;

/** The mine screen's event statistics: each event ends in Analytics. */
public final class EventTracker {
    private EventTracker() {
    }

    public static void track(String event, Map<String, String> params) {
        Analytics.sendEvent(event, params);
    }
}
