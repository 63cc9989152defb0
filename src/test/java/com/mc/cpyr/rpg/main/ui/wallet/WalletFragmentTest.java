/*
 * Tests the wallet screen, which lists withdrawal amounts with remaining-count tips over them and
 * checks every withdrawal, along with its error and retry state and the withdrawal history page.
 * login creates a GameServer guest and makes it current; open starts RpgContainerActivity on a
 * fragment path, keeps the activity for finishing checks and returns the fragment's binding;
 * withdraw taps a cell and the withdraw button, then compares the latest toast. Binding WeChat
 * runs through WeChatApp on other threads, so the test polls until the user's WeChat id appears.
 */
package com.mc.cpyr.rpg.main.ui.wallet;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.game.core.feature.main.ui.base.BaseFragment;
import com.mc.cpyr.account.data.user.UserData;
import com.mc.cpyr.account.data.user.UserInfo;
import com.mc.cpyr.rpg.main.R;
import com.mc.cpyr.rpg.main.ui.RpgContainerActivity;
import com.vellafen.baselib.view.state.ViewState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.game.rpg.ui.main.databinding.RpgFragmentWalletBinding;
import app.game.rpg.ui.main.databinding.RpgFragmentWithdrawHisBinding;
import standin.GameServer;
import standin.WeChatApp;
import unnamed.JsonUtils;

@RunWith(RobolectricTestRunner.class)
public class WalletFragmentTest {
    private RpgContainerActivity activity;

    private static UserInfo login(String device) {
        UserInfo user = JsonUtils.fromJson(GameServer.guestLogin(device), UserInfo.class);
        UserData.INSTANCE.setCurrentUser(user);
        return user;
    }

    private <T extends ViewDataBinding> T open(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RpgContainerActivity.class).putExtra("fragment:path", path);
        activity = Robolectric.buildActivity(RpgContainerActivity.class, intent).setup().get();
        idle();
        // The cast is unchecked: the caller's variable type picks T, and a wrong one fails with a
        // ClassCastException at the assignment.
        return (T) ((BaseFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content)).getBinding();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * An id of 0 means each child is itself the TextView; otherwise the TextView is looked up
     * inside each child.
     */
    private static List<String> texts(ViewGroup group, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            texts.add(((TextView) (id == 0 ? child : child.findViewById(id))).getText().toString());
        }
        return texts;
    }

    private static void withdraw(RpgFragmentWalletBinding wallet, int cell, String toast) {
        // A negative cell selects nothing, to test a withdrawal with no amount chosen.
        if (cell >= 0) {
            wallet.moneyRecy.getChildAt(cell).performClick();
        }
        wallet.withdrawBtn.performClick();
        // Idling shows the toast the result posts on the main looper.
        idle();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void walletMergesOptionsByAmountAndChecksEachWithdraw() throws Exception {
        UserInfo guest = login("wallet-test");
        // 35000 coins show as about 3.5, so 10000 coins make one unit.
        GameServer.award(guest.userId, 35000);
        RpgFragmentWalletBinding wallet = open("/rpg/fragment/wallet");
        assertEquals("35000", wallet.awardNum.getText().toString());
        assertEquals("≈3.5元", wallet.moneyIv.getText().toString());
        assertEquals(asList("0.3元", "1元", "5元", "20元"), texts(wallet.moneyRecy, R.id.amountTv));
        assertEquals(asList("剩余3次", "剩余2次"), texts(wallet.tipLayout, 0));
        View tip = wallet.tipLayout.getChildAt(0), cell = wallet.moneyRecy.getChildAt(0);
        assertTrue(tip.getWidth() > 0 && tip.getHeight() > 0);
        // The tip sits two thirds across the first cell: a cell at x 0 with width 300 puts it at x
        // 200, within half a pixel.
        assertEquals(cell.getX() + cell.getWidth() * 2 / 3f, tip.getX(), 0.5f);
        assertEquals(cell.getY(), tip.getY(), 0.5f);

        // The refusals come in order: no amount chosen, then 5 units over a 3.5 balance, then 0.3
        // units with no WeChat bound, which starts binding.
        withdraw(wallet, -1, "请选择提现金额");
        withdraw(wallet, 2, "当前可提现金额不足");
        withdraw(wallet, 0, "绑定微信才可以提现哦");
        // Polls up to 250 rounds of 20 ms for the current user's WeChat id to become
        // WeChatApp.openId.
        for (int i = 0; i < 250 && !WeChatApp.openId.equals(UserData.INSTANCE.getCurrentUser().wechatId); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // Three withdrawals of 0.3 leave 3.5 minus 0.9, shown as about 2.6, and use up the first
        // cell's three tries, so a fourth is refused.
        for (int i = 0; i < 3; i++) {
            withdraw(wallet, 0, "成功提现0.3元");
        }
        assertEquals("≈2.6元", wallet.moneyIv.getText().toString());
        assertEquals(asList("无次数", "剩余2次"), texts(wallet.tipLayout, 0));
        withdraw(wallet, 0, "该金额不可用");

        wallet.recordBtn.performClick();
        Intent record = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("/rpg/fragment/withdraw", record.getStringExtra("fragment:path"));
    }

    @Test
    public void loadErrorShowsTheErrorViewWhoseRetryLoadsAgain() {
        // With no user the load fails, the state layout shows its error view and a toast asks for
        // login.
        UserData.INSTANCE.setCurrentUser(null);
        RpgFragmentWalletBinding wallet = open("/rpg/fragment/wallet");
        assertEquals(ViewState.ERROR, wallet.stateLayout.state);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // Logging in before the retry lets the second load succeed, with an empty balance shown as
        // about 0.0.
        login("wallet-retry");
        wallet.stateLayout.errorView.performClick();
        assertEquals(ViewState.DEFAULT, wallet.stateLayout.state);
        assertEquals("≈0.0元", wallet.moneyIv.getText().toString());
        wallet.titleBar.backView.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void historyShowsTheEmptyViewOrTheRecords() {
        UserInfo guest = login("history-test");
        RpgFragmentWithdrawHisBinding history = open("/rpg/fragment/withdraw");
        assertEquals("提现记录", history.titleBar.titleView.getText().toString());
        assertEquals(View.VISIBLE, history.emptyLayout.getVisibility());
        assertEquals(View.GONE, history.hisRecy.getVisibility());

        // The withdrawals are made on the server directly, and the page is reopened because it
        // loads its records when opened.
        GameServer.bindWeChat(guest.userId, "o-history", "用户", "");
        GameServer.award(guest.userId, 20000);
        GameServer.withdraw(guest.userId, 1);
        GameServer.withdraw(guest.userId, 4);
        history = open("/rpg/fragment/withdraw");
        assertEquals(View.GONE, history.emptyLayout.getVisibility());
        assertEquals(asList("提现1元", "提现0.3元"), texts(history.hisRecy, R.id.hisAmount));
        history.titleBar.backView.performClick();
        assertTrue(activity.isFinishing());
    }
}
