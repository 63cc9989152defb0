package app.config.task;

import android.os.Bundle;

/**
 * 执行时把 bundle 和 action 交给 BundleHandler 处理
 */
public final class BundleTask implements Runnable {

    //bundle
    public final Bundle bundle;
    //action
    public final Runnable action;

    //构造方法
    public BundleTask(Bundle bundle, Runnable action) {
        this.bundle = bundle;
        this.action = action;
    }

    @Override
    public final void run() {
        // Passes the stored bundle and action to BundleHandler.handle unchanged.
        BundleHandler.handle(bundle, action);
    }

}
