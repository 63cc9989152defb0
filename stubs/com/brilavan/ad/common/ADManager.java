/* Stand-in for the ad SDK's manager (com.brilavan.ad.common): the callback told of every ad's events. */
package com.brilavan.ad.common;

public final class ADManager {
    private static final ADManager INSTANCE = new ADManager();
    private static final ADParamCallback NONE = new ADParamCallback() {
    };
    private volatile ADParamCallback callback = NONE;

    public static ADManager getInstance() {
        return INSTANCE;
    }

    public void setADParamCallback(ADParamCallback callback) {
        this.callback = callback != null ? callback : NONE;
    }

    ADParamCallback callback() {
        return callback;
    }

    public interface ADParamCallback {
        default void onClicked(ADParam adParam) {
        }

        default void onNativeLoaded(ADParam adParam) {
        }

        default void onOpenResult(ADParam adParam, ADDefine.ADResult adResult, ADError adError) {
        }

        default void onStatusChanged(ADParam adParam, int status) {
        }
    }
}
