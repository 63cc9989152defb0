/*
 * Stand-in for the ad SDK's ad parameters (com.brilavan.ad.common): the position an ad was made for,
 * the platform, id, code and strategy its config gave, and its status (told to the ADParamCallback).
 */
package com.brilavan.ad.common;

import com.brilavan.core.kinetic.config.ADConfig;

public class ADParam {
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_LOADED = 2;
    public static final int STATUS_LOAD_FAILED = 3;
    public static final int STATUS_OPENED = 4;
    public static final int STATUS_CLOSED = 5;
    private static int lastId;

    private final String positionName;
    private final int id = ++lastId;
    private String platformName;
    private String code;
    private String strategyName;
    private int status;

    ADParam(String positionName) {
        this.positionName = positionName;
    }

    void fill(ADConfig.Position position) {
        platformName = position.platform;
        code = position.code;
        strategyName = position.strategy;
    }

    public String getPositionName() {
        return positionName;
    }

    public int getId() {
        return id;
    }

    public String getPlatformName() {
        return platformName;
    }

    public String getCode() {
        return code;
    }

    public String getStrategyName() {
        return strategyName;
    }

    public int getStatus() {
        return status;
    }

    void setStatus(int status) {
        this.status = status;
        ADManager.getInstance().callback().onStatusChanged(this, status);
    }

    public void setStatusOpened() {
        setStatus(STATUS_OPENED);
    }
}
