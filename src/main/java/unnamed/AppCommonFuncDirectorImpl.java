/*
 * Records the first boot: appBootAt is written only while it is still 0, so later starts keep the
 * first time. Then the online config loads.
 */
package unnamed;

import android.app.Application;

import com.mc.cpyr.lib_common.gen.AppSp;
import com.tz.gg.appproxy.config.OnlineConfig;

public class AppCommonFuncDirectorImpl implements AppCommonFuncDirector {
    @Override
    public void onCreate(Application app) {
        AppSp sp = AppSp.Companion.getInstance();
        if (sp.getAppBootAt() == 0L) {
            sp.setAppBootAt(System.currentTimeMillis());
        }
        OnlineConfig.INSTANCE.load();
    }
}
