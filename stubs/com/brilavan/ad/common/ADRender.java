/*
 * Stand-in for the ad SDK's ad (com.brilavan.ad.common), an ad service this host can't have. An ad is made
 * for a position of the SDK's position config (CoreManager): load() fills it when the config holds the
 * position with an ad code, else reports a load error; show(container) puts a plain ad view (platform and
 * code, with a close button) into the container. Each step is told to the listener and to ADManager's callback.
 */
package com.brilavan.ad.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilavan.core.kinetic.api.CoreManager;
import com.brilavan.core.kinetic.config.ADConfig;

public class ADRender {
    private static final StatusListener NONE = new StatusListener() {
    };
    private final ADParam param;
    private StatusListener listener = NONE;
    private ADConfig.Position position;
    private View adView;

    private ADRender(String positionName) {
        param = new ADParam(positionName);
    }

    public static ADRender create(String positionName) {
        return new ADRender(positionName);
    }

    public ADParam getParam() {
        return param;
    }

    public void setListener(StatusListener listener) {
        this.listener = listener != null ? listener : NONE;
    }

    public void load() {
        listener.onLoading();
        param.setStatus(ADParam.STATUS_LOADING);
        ADConfig config = CoreManager.getInstance().getAdConfig();
        ADConfig.Position found = config == null ? null : config.find(param.getPositionName());
        if (found == null || found.code == null || found.code.isEmpty()) {
            param.setStatus(ADParam.STATUS_LOAD_FAILED);
            listener.onLoadError(new ADError("no ad for position " + param.getPositionName()));
            listener.onLoadEnd(false);
            return;
        }
        position = found;
        param.fill(found);
        param.setStatus(ADParam.STATUS_LOADED);
        if ("msg".equals(found.type)) {
            ADManager.getInstance().callback().onNativeLoaded(param);
        }
        listener.onLoaded();
        listener.onLoadEnd(true);
    }

    public void show(ViewGroup container) {
        if (position == null || container == null) {
            ADError error = new ADError(position == null ? "ad not loaded" : "no container");
            listener.onOpenError(error);
            ADManager.getInstance().callback().onOpenResult(param, ADDefine.ADResult.FAIL, error);
            return;
        }
        LinearLayout box = new LinearLayout(container.getContext());
        TextView ad = new TextView(container.getContext());
        ad.setText("广告 " + position.platform + " " + position.code);
        ad.setOnClickListener(v -> {
            listener.onClicked();
            ADManager.getInstance().callback().onClicked(param);
        });
        TextView close = new TextView(container.getContext());
        close.setText("关闭");
        close.setOnClickListener(v -> close());
        box.addView(ad);
        box.addView(close);
        container.addView(box);
        adView = box;
        param.setStatusOpened();
        listener.onShow();
        ADManager.getInstance().callback().onOpenResult(param, ADDefine.ADResult.SUCCESS, null);
    }

    private void close() {
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        param.setStatus(ADParam.STATUS_CLOSED);
        listener.onClose();
    }

    public interface StatusListener {
        default void onClicked() {
        }

        default void onClose() {
        }

        default void onLoadEnd(boolean result) {
        }

        default void onLoadError(ADError adError) {
        }

        default void onLoaded() {
        }

        default void onLoading() {
        }

        default void onOpenError(ADError adError) {
        }

        default void onReward() {
        }

        default void onShow() {
        }
    }
}
