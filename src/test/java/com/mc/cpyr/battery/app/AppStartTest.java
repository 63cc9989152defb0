/*
 * Checks the app's start-up under Robolectric, which creates App from the manifest before each
 * test. The first test covers the ad cache warm-up, the start of the notify service and the
 * launcher's home fragment. The second follows an ARouter navigation into the container activity
 * and checks the fragment it then shows.
 */
package com.mc.cpyr.battery.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mc.cpyr.battery.MainActivity;
import com.mc.cpyr.battery.service.NotifyService;
import com.mc.cpyr.battery.view.BatteryHomeFragment;
import com.mc.cpyr.rpg.main.ui.RpgContainerActivity;
import com.mc.cpyr.rpg.main.ui.wallet.WithdrawHisFragment;
import com.vellafen.apilib.ad.helper.AdCacheHelper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherStartsTheAppItsWarmupAndNotifyService() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        AdCacheHelper helper = AdCacheHelper.Companion.getInstance();
        // Start-up turned the ad cache on for exactly these four types, in this order.
        assertTrue(helper.isCache());
        assertEquals(Arrays.asList("splash", "msg", "plaque", "video"), helper.getCacheTypeList());
        // The first service intent the application started that no earlier check consumed must
        // target NotifyService.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NotifyService.class.getName(), service.getComponent().getClassName());

        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The launcher puts its home fragment directly into the content view.
        assertTrue(launcher.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof BatteryHomeFragment);
    }

    @Test
    public void routesResolveThroughTheirAnnotation() {
        MainActivity from = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Navigation from an activity records the start on that activity's shadow, with
        // fragment:path carried as a string extra.
        ARouter.getInstance().build("/rpg/activity/container").withString("fragment:path", "/rpg/fragment/withdraw").navigation(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(RpgContainerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("/rpg/fragment/withdraw", started.getStringExtra("fragment:path"));

        // Building the container from the recorded intent shows it mapping the path to a fragment
        // and copying the extra into the fragment's arguments.
        RpgContainerActivity container = Robolectric.buildActivity(RpgContainerActivity.class, started).setup().get();
        Fragment shown = container.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(shown instanceof WithdrawHisFragment);
        assertEquals("/rpg/fragment/withdraw", shown.requireArguments().getString("fragment:path"));
        // Without a context, navigating to a fragment route returns a new fragment instance
        // instead of starting anything.
        assertNotNull(ARouter.getInstance().build("/rpg/fragment/withdraw").withBoolean("flag", true).navigation());
    }
}
