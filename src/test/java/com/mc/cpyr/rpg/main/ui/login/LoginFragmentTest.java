/*
 * Drives the login screen inside RpgContainerActivity and checks its three outcomes: blocked until
 * the privacy checkbox is ticked, guest login, and WeChat login that either reaches MainActivity
 * or fails on a refused authorisation. open() empties the shared UserData singleton and routes the
 * container to the login fragment, so every test starts logged out, and started() pumps the main
 * looper to pick up the next started activity. WeChatApp.agrees is static state shared by all
 * tests, so the @After method sets it back after the refusal test.
 */
package com.mc.cpyr.rpg.main.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import com.common.privacy.page.PrivacyPage;
import com.mc.cpyr.account.data.user.UserData;
import com.mc.cpyr.account.data.user.UserInfo;
import com.mc.cpyr.battery.MainActivity;
import com.mc.cpyr.rpg.main.ui.RpgContainerActivity;

import app.game.rpg.ui.main.databinding.RpgFragmentLoginBinding;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.WeChatApp;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
    private RpgContainerActivity activity;
    private RpgFragmentLoginBinding binding;

    private void open() {
        // UserData is a singleton that outlives each test, and the refusal test asserts it is
        // still null at the end, so it must be emptied before the screen opens.
        UserData.INSTANCE.setCurrentUser(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RpgContainerActivity.class)
                .putExtra("fragment:path", "/rpg/fragment/login");
        activity = Robolectric.buildActivity(RpgContainerActivity.class, intent).setup().get();
        // The container hosts the routed fragment in android.R.id.content, so the binding is read
        // from the fragment found there.
        binding = (RpgFragmentLoginBinding) ((LoginFragment) activity.getSupportFragmentManager()
                .findFragmentById(android.R.id.content)).getBinding();
    }

    /** The next activity started, waiting up to 5 s for the servers' answers. */
    private static Intent started(boolean wait) throws InterruptedException {
        // Without wait the loop runs once, so null means work already queued on the main looper
        // started nothing; with wait, 250 rounds of 20 ms let the login calls on other threads
        // finish.
        for (int i = 0; i < (wait ? 250 : 1); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // Sleeping gives background threads time to post their results before the next idle
            // runs them.
            Thread.sleep(20);
        }
        return null;
    }

    @After
    public void weChatUserAgreesAgain() {
        WeChatApp.agrees = true;
    }

    @Test
    public void privacyBoxFirstThenGuestLoginOpensTheMainScreen() throws Exception {
        open();
        // With the checkbox unticked both buttons are refused, each with its own toast, so two
        // toasts, no progress dialog and no started activity follow.
        binding.guestLoginButton.performClick();
        binding.wxLoginButton.performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("请勾选同意隐私协议", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(started(false));
        // The privacy link still works while the checkbox is unticked.
        binding.privacyView.performClick();
        assertEquals(PrivacyPage.class.getName(), started(false).getComponent().getClassName());

        binding.checkbox.setChecked(true);
        binding.guestLoginButton.performClick();
        // The guest path shows a progress dialog and finishes this activity once MainActivity
        // starts.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertEquals(MainActivity.class.getName(), started(false).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        UserInfo guest = UserData.INSTANCE.getCurrentUser();
        // A guest has an empty WeChat id and an eight-character user id.
        assertEquals("", guest.wechatId);
        assertEquals(8, guest.userId.length());
    }

    @Test
    public void weChatLoginSignsInTheWeChatUserThroughTheWeChatAppAndItsServer() throws Exception {
        WeChatApp.nickname = "阿强";
        open();
        binding.checkbox.setChecked(true);
        binding.wxLoginButton.performClick();
        // The dialog text is read before any waiting, because the WeChat path only reaches
        // MainActivity after WeChatApp and the server answer, hence started(true).
        assertEquals("登录中..", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
        assertEquals(MainActivity.class.getName(), started(true).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        UserInfo user = UserData.INSTANCE.getCurrentUser();
        assertEquals("阿强", user.nickname);
        assertEquals(WeChatApp.openId, user.wechatId);
    }

    @Test
    public void refusedWeChatAuthorisationShowsItsErrorAndStays() throws Exception {
        // A refusing WeChatApp makes authorisation fail; the @After method restores agreement for
        // later tests.
        WeChatApp.agrees = false;
        open();
        binding.checkbox.setChecked(true);
        binding.wxLoginButton.performClick();
        assertNull(started(false));
        assertEquals("微信授权失败", ShadowToast.getTextOfLatestToast());
        // The dialog exists but is no longer showing, so it was shown and then dismissed on the
        // failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        assertNull(UserData.INSTANCE.getCurrentUser());
    }
}
