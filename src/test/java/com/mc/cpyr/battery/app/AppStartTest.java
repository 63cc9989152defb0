package com.mc.cpyr.battery.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mc.cpyr.battery.MainActivity;
import com.mc.cpyr.battery.service.NotifyService;
import com.mc.cpyr.rpg.main.ui.RpgContainerActivity;
import com.vellafen.apilib.ad.helper.AdCacheHelper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /** A routed fragment of the test's own, for the fragment path. */
    @Route(path = "/test/fragment/probe")
    public static class ProbeFragment extends Fragment {
    }

    @Test
    public void launcherStartsTheAppItsWarmupAndNotifyService() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        AdCacheHelper helper = AdCacheHelper.Companion.getInstance();
        assertTrue(helper.isCache());
        assertEquals(Arrays.asList("splash", "msg", "plaque", "video"), helper.getCacheTypeList());
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NotifyService.class.getName(), service.getComponent().getClassName());

        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(launcher.getWindow().getDecorView().isShown());
    }

    @Test
    public void routesResolveThroughTheirAnnotation() {
        MainActivity from = Robolectric.buildActivity(MainActivity.class).setup().get();
        ARouter.getInstance().build("/rpg/activity/container").withString("fragment:path", "/test/fragment/probe").navigation(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(RpgContainerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("/test/fragment/probe", started.getStringExtra("fragment:path"));

        RpgContainerActivity container = Robolectric.buildActivity(RpgContainerActivity.class, started).setup().get();
        Fragment shown = container.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(shown instanceof ProbeFragment);
        assertEquals("/test/fragment/probe", shown.requireArguments().getString("fragment:path"));
        assertNotNull(ARouter.getInstance().build("/test/fragment/probe").withBoolean("flag", true).navigation());
    }
}
