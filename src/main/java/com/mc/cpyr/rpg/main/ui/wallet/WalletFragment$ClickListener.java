package com.mc.cpyr.rpg.main.ui.wallet;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.game.core.ext.ViewModelExt;
import com.mc.cpyr.account.data.user.UserInfo;
import com.mc.cpyr.data.model.entity.WithdrawOption;
import com.mc.cpyr.rpg.main.viewmodel.WalletViewModel;
import com.mc.cpyr.rpg.main.viewmodel.WithdrawRequest;
import com.mc.cpyr.wxsdk.WXManager;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import com.mc.cpyr.lib_common.utils.ScreenHelpers;

/**
 * action picks the handler: 0 opens the record screen, 1 closes the activity, 2 submits a
 * withdraw; target is the WalletFragment.
 */
public final class WalletFragment$ClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public WalletFragment$ClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        boolean z = true;
        if (this.action != 0) {
            if (this.action != 1) {
                if (this.action != 2) {
                    throw null;
                } else if (((WalletFragment) this.target).selectedOption != null) {
                    WalletOptionItem selected = ((WalletFragment) this.target).selectedOption;
                    String str2 = selected.option.amount;
                    // Compared against the balance from the last load; a non-numeric amount throws
                    // NumberFormatException.
                    if (((WalletFragment) this.target).balance < Double.parseDouble(str2)) {
                        ScreenHelpers.toast((WalletFragment) this.target, "当前可提现金额不足");
                        return;
                    }
                    UserInfo userInfo = ((WalletViewModel) ((WalletFragment) this.target).getMViewModel()).userRepository.getUserData().getCurrentUser();
                    String str3 = userInfo == null ? null : userInfo.wechatId;
                    // A null or empty wechatId counts as not bound.
                    if (str3 != null) {
                        if (str3.length() <= 0) {
                            z = false;
                        }
                    } else {
                        z = false;
                    }
                    if (!z) {
                        ScreenHelpers.toast((WalletFragment) this.target, "绑定微信才可以提现哦");
                        Object companion = WXManager.Companion;
                        FragmentActivity activity = ((WalletFragment) this.target).requireActivity();
                        // Only starts WeChat binding and returns; the user has to press withdraw
                        // again afterwards.
                        WXManager.auth(new WXManager(activity, (WalletFragment) this.target),
                                new WxBindCallback((WalletFragment) this.target), false, 2);
                        return;
                    }
                    // Id of the first unused option with the selected amount, or -1.
                    int i = -1;
                    List<WithdrawOption> list = ((WalletFragment) this.target).items;
                    // Before any successful load the list is null and the amount is rejected as
                    // unavailable.
                    if (list != null) {
                        WithdrawOption found = null;
                        Iterator<WithdrawOption> it = list.iterator();
                        while (it.hasNext()) {
                            WithdrawOption next = it.next();
                            // The first unused option with a matching amount is taken, so
                            // duplicate amounts are consumed in list order.
                            if (Objects.equals(next.amount, str2) && !next.used) {
                                found = next;
                                break;
                            }
                        }
                        i = found == null ? -1 : found.id;
                    }
                    if (i == -1) {
                        ScreenHelpers.toast((WalletFragment) this.target, "该金额不可用");
                        return;
                    }
                    WalletViewModel viewModel = (WalletViewModel) ((WalletFragment) this.target).getMViewModel();
                    // The id comes from the raw list, not from the merged grid item, which carries
                    // no id.
                    ViewModelExt.launch(viewModel, new WithdrawRequest(viewModel, i, str2, null));
                } else {
                    ScreenHelpers.toast((WalletFragment) this.target, "请选择提现金额");
                    return;
                }
            } else {
                ((WalletFragment) this.target).requireActivity().finish();
            }
        } else {
            Context context = ((WalletFragment) this.target).requireContext();
            ARouter router = ARouter.getInstance();
            // Opens the withdraw record fragment inside the shared container activity.
            router.build("/rpg/activity/container").withString("fragment:path", "/rpg/fragment/withdraw").navigation(context);
        }
    }
}
