/* Stand-in for the ad SDK's core (com.brilavan.core.kinetic): holds the position config it was given. */
package com.brilavan.core.kinetic.api;

import com.brilavan.core.kinetic.config.ADConfig;

public final class CoreManager {
    private static final CoreManager INSTANCE = new CoreManager();
    private volatile ADConfig adConfig;

    public static CoreManager getInstance() {
        return INSTANCE;
    }

    public ADConfig getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(ADConfig adConfig) {
        this.adConfig = adConfig;
    }
}
