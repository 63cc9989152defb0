/*
 * Sends events with their parameters to Analytics, either through the INSTANCE method or through
 * the static track; both send the same thing.
 */
package com.common.core.lib.stats;

import java.util.Map;

import unnamed.Analytics;

/** The mine and lottery screens' event statistics: each event ends in Analytics. */
public final class EventTracker {
    public static final EventTracker INSTANCE = new EventTracker();

    private EventTracker() {
    }

    public void onEvent(String event, Map<String, String> params) {
        Analytics.sendEvent(event, params);
    }

    public static void track(String event, Map<String, String> params) {
        Analytics.sendEvent(event, params);
    }
}
