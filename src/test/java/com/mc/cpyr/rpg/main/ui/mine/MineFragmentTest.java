/*
 * Tests the profile screen: the name, ID and coin balance of a GameServer user, its three menu
 * rows, and the version row's update flow. The update check reads its params from OnlineConfig, so
 * @Before installs an OlData over the params map and the tests fill that map only after the screen
 * is open; @After clears the config and stops the local HttpServer. The update test serves an APK
 * from this machine and downloads it twice, once in the background with a notification and once
 * inside the dialog before the install intent. The last test checks that each Notify notification
 * opens its own URL.
 */
package com.mc.cpyr.rpg.main.ui.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavan.core.common.update.Notify;
import com.common.privacy.page.PrivacyPage;
import com.mc.cpyr.account.data.user.UserData;
import com.mc.cpyr.account.data.user.UserInfo;
import com.mc.cpyr.battery.R;
import com.mc.cpyr.rpg.main.ui.RpgContainerActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.game.rpg.ui.main.databinding.RpgFragmentMineBinding;
import com.tz.gg.appproxy.config.OlData;
import com.tz.gg.appproxy.config.OnlineConfig;
import java.util.HashMap;
import standin.GameServer;
import unnamed.JsonUtils;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    /** The online config's update params that the version row's check reads. */
    private final HashMap<String, String> params = new HashMap<>();

    @Before
    public void holdParams() {
        OlData conf = new OlData();
        // Tests put keys into params after this call and expect a row click to see them.
        conf.setParams(params);
        OnlineConfig.INSTANCE.setOlData(conf);
    }

    @After
    public void stop() {
        // Clearing the config keeps the params of one test from reaching the next.
        OnlineConfig.INSTANCE.setOlData(null);
        if (server != null) {
            server.stop(0);
        }
    }

    private RpgFragmentMineBinding open() {
        Intent intent = new Intent(app, RpgContainerActivity.class).putExtra("fragment:path", "/rpg/fragment/mine");
        RpgContainerActivity activity = Robolectric.buildActivity(RpgContainerActivity.class, intent).setup().get();
        // Idling runs the work the fragment posted while opening, such as filling the list, before
        // the binding is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (RpgFragmentMineBinding) ((MineFragment) activity.getSupportFragmentManager()
                .findFragmentById(android.R.id.content)).getBinding();
    }

    private static void idle(long millis) {
        // This advances Robolectric's clock, so delayed posts run without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Unlike idle(millis) this sleeps in real time for download threads, up to 250 rounds of 20
     * ms, and returns quietly on timeout, so the following assertion is the one that fails.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTheUserCoinsAndMenuRowsThatRunTheirActions() {
        UserInfo guest = JsonUtils.fromJson(GameServer.guestLogin("mine-test"), UserInfo.class);
        UserData.INSTANCE.setCurrentUser(guest);
        GameServer.award(guest.userId, 120);
        RpgFragmentMineBinding binding = open();
        // The shown name is a prefix followed by the user id minus its first four characters; an
        // id of 12345678 shows 5678.
        assertEquals("游客" + guest.userId.substring(4), binding.mineName.getText().toString());
        assertEquals("ID:" + guest.userId, binding.mineId.getText().toString());
        assertEquals("120金币", binding.walletValueTv.getText().toString());
        RecyclerView rows = binding.mineList;
        // Row 0 is the version row and row 2 the user protocol row.
        assertEquals(3, rows.getChildCount());
        assertEquals("v1.0.0", ((TextView) rows.getChildAt(0).findViewById(R.id.mineItemValue)).getText().toString());

        rows.getChildAt(2).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PrivacyPage.class.getName(), page.getComponent().getClassName());
        // The privacy page receives the protocol as a string resource id in the "text" extra.
        assertEquals(R.string.rpg_user_protocol, page.getIntExtra("text", 0));
        binding.walletLayout.performClick();
        Intent wallet = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("/rpg/fragment/wallet", wallet.getStringExtra("fragment:path"));
    }

    @Test
    public void versionRowShowsTheUpdateDialogAndDownloadsFromThisMachine() throws Exception {
        // A nonzero last byte makes a truncated or zero-filled file fail the byte comparison.
        byte[] apk = new byte[100_000];
        apk[99_999] = 7;
        // Port 0 lets the system pick a free port, which is read back to build downUrl.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        server.start();
        RecyclerView rows = open().mineList;
        // The URL is built from the address the server actually bound.
        params.put("downUrl", "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/app.apk");
        rows.getChildAt(0).performClick();
        idle(2000);
        // Without a "flag" param the check shows nothing, even after two seconds.
        assertNull("no flag, no dialog", ShadowDialog.getLatestDialog());

        params.put("flag", "1");
        params.put("tips", "修复问题");
        rows.getChildAt(0).performClick();
        // The dialog is posted with a 1000 ms delay: at 999 ms there is none and one more
        // millisecond shows it.
        idle(999);
        assertNull(ShadowDialog.getLatestDialog());
        idle(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("修复问题", ((TextView) dialog.findViewById(R.id.tv_desc)).getText().toString());

        // in the background, with a notification
        dialog.findViewById(R.id.tv_left_btn).performClick();
        // Choosing the background download closes the dialog at once.
        assertFalse(dialog.isShowing());
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Done when the single notification's text reads as finished; its progress is then checked
        // to be 100.
        await(() -> shadowOf(manager).size() == 1
                && "下载完成".equals(shadowOf(manager).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT)));
        assertEquals(100, shadowOf(manager).getAllNotifications().get(0).extras.getInt(Notification.EXTRA_PROGRESS));
        File file = new File(app.getExternalCacheDir(), "app.apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        // Deleting the file proves the second, in-dialog download writes it again.
        file.delete();

        // in the dialog, then installed
        rows.getChildAt(0).performClick();
        idle(1000);
        dialog = ShadowDialog.getLatestDialog();
        TextView button = dialog.findViewById(R.id.tv_right_btn);
        button.performClick();
        // The right button's text switches as soon as the download starts, then changes again when
        // it is ready to install.
        assertEquals("下载中...", button.getText().toString());
        await(() -> "立即安装".equals(button.getText().toString()));
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.update_progress)).getProgress());
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent points at the downloaded file through a content URI under the
        // battery.update authority and its external_cache path.
        assertEquals("content://com.mc.cpyr.battery.update/external_cache/app.apk", install.getData().toString());
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void eachDownloadNotificationOfEveryStyleOpensItsOwnUrl() throws Exception {
        Notify notify = new Notify(app);
        String[] urls = {"http://localhost/a.html", "http://localhost/b.html"};
        notify.show("a", "a", urls[0], Notify.TYPE_WEBVIEW, Notify.NOTI_TYPE_STYLE1);
        notify.show("b", "b", urls[1], Notify.TYPE_WEBVIEW, Notify.NOTI_TYPE_DEFAULT);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        for (String url : urls) {
            // notificationIds maps each URL to its notification id; sending the content intent and
            // idling lets the started activity be recorded.
            shadowOf(manager).getNotification(notify.notificationIds.get(url)).contentIntent.send();
            idle(0);
            assertEquals(url, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        }
    }
}
