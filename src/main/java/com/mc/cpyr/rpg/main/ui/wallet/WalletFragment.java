/*
 * Shows the player's wallet: a grid of withdrawal amounts, the award count and the cash balance,
 * plus a withdraw flow. The activity-scoped WalletViewModel publishes walletState, and the
 * observer folds the server's option list into one grid cell per distinct amount, updates the
 * texts and the balance field, then launches ShowTipsJob. initViews wires the grid, the buttons
 * and the state layout's retry handler, and starts in the loading state that a successful result
 * later replaces with content. Button clicks go through ClickListener by action code, and the
 * withdraw action checks the selection, the balance and a bound WeChat id before launching
 * WithdrawRequest with the id of a matching unused option.
 */
package com.mc.cpyr.rpg.main.ui.wallet;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drakeet.multitype.MultiTypeAdapter;
import com.net.core.api.result.state.ResultState;
import com.game.core.ext.ViewModelExt;
import com.mc.cpyr.account.data.user.UserInfo;
import com.mc.cpyr.data.model.entity.WalletInfo;
import com.mc.cpyr.data.model.entity.WithdrawOption;
import com.mc.cpyr.rpg.main.R;
import app.game.rpg.ui.main.databinding.RpgFragmentWalletBinding;
import com.mc.cpyr.rpg.main.ui.base.BaseRpgFragment;
import com.mc.cpyr.rpg.main.ui.wallet.binder.WalletOptionBinder;
import com.mc.cpyr.rpg.main.viewmodel.LoadWalletRequest;
import com.mc.cpyr.rpg.main.viewmodel.WalletViewModel;
import com.mc.cpyr.rpg.main.viewmodel.WalletViewModelFactory;
import com.mc.cpyr.rpg.main.viewmodel.WithdrawRequest;
import com.mc.cpyr.wxsdk.WXManager;
import com.vellafen.baselib.base.BaseItemBinder;
import com.mc.cpyr.lib_common.base.BaseViewModel;
import com.vellafen.baselib.view.state.StateLayout;
import com.vellafen.baselib.view.state.ViewState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.mc.cpyr.lib_common.utils.ScreenHelpers;

import unnamed.Logs;

/**
 * Registered with ARouter under this path, so it can be opened by route string as well as by
 * class.
 */
@Route(path = "/rpg/fragment/wallet")
public final class WalletFragment extends BaseRpgFragment {

    /**
     * Builds the MultiTypeAdapter on the first getAdapter call, with WalletOptionBinder registered
     * for WalletOptionItem and its item click wired to this fragment.
     */
    public final Lazy adapterLazy;
    /**
     * Cash amount from the last successful wallet load; the withdraw click compares the selected
     * amount against it, and it stays 0.0 until data arrives.
     */
    public double balance;
    /**
     * The raw server option list, kept so a withdraw can look up the id of a real unused option,
     * because the grid items are rebuilt with id 0.
     */
    public List<WithdrawOption> items;
    /**
     * Grid cell chosen by the user; the withdraw click refuses to proceed while it is null.
     */
    public WalletOptionItem selectedOption;

    public WalletFragment() {
        final class AdapterInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // The binder's click callback holds this fragment, so the adapter must not outlive
                // it.
                MultiTypeAdapter adapter = new MultiTypeAdapter();
                BaseItemBinder binder = new WalletOptionBinder();
                binder.onItemClick = new OptionClickCallback(WalletFragment.this);
                adapter.register(WalletOptionItem.class, binder);
                return adapter;
            }

            public AdapterInitializer() {
                // Arity 0 matches Function0.
                super(0);
            }
        }
        this.adapterLazy = LazyKt.lazy(new AdapterInitializer());
    }

    /**
     * Static accessors for the inner classes, which need the view model and binding cast to their
     * concrete types.
     */
    public static final WalletViewModel viewModelOf(WalletFragment fragment) {
        return (WalletViewModel) fragment.getMViewModel();
    }

    public static final RpgFragmentWalletBinding bindingOf(WalletFragment fragment) {
        return (RpgFragmentWalletBinding) fragment.getMBinding();
    }

    public final MultiTypeAdapter getAdapter() {
        return (MultiTypeAdapter) this.adapterLazy.getValue();
    }

    // Activity-scoped view model, resolved the same way ViewModelProvider.get does it.
    @Override
    public BaseViewModel createViewModel() {
        // Scoping to the activity's store means every fragment in the same activity that uses this
        // key gets the same WalletViewModel instance.
        ViewModelStoreOwner owner = requireActivity();
        WalletViewModelFactory factory = new WalletViewModelFactory();
        ViewModelStore viewModelStore = owner.getViewModelStore();
        String canonicalName = WalletViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Same key format that ViewModelProvider.get uses by default, so a provider lookup
        // elsewhere finds this instance and this lookup finds one created there.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel viewModel = viewModelStore.get(key);
        // An existing instance is reused, and a factory that implements OnRequeryFactory is told
        // about the reuse; otherwise a new one is created and stored under the key.
        if (WalletViewModel.class.isInstance(viewModel)) {
            if ((Object) factory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) (Object) factory).onRequery(viewModel);
            }
        } else {
            viewModel = factory.create(WalletViewModel.class);
            viewModelStore.put(key, viewModel);
        }
        return (WalletViewModel) viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.rpg_fragment_wallet;
    }

    @Override
    public void observeViewModel() {
        super.observeViewModel();
        ((WalletViewModel) getMViewModel()).walletState.observe(this, new Observer<ResultState<WalletInfo>>() {
            @Override
            public void onChanged(ResultState<WalletInfo> result) {
                // On error the state layout shows the error view and the error is also toasted; a
                // state that is neither error nor success changes nothing.
                if (result.isError()) {
                    WalletFragment.bindingOf(WalletFragment.this).stateLayout.showError(result.error);
                    ScreenHelpers.toast(WalletFragment.this, String.valueOf(result.error));
                } else if (result.isSuccess()) {
                    StateLayout stateLayout = WalletFragment.bindingOf(WalletFragment.this).stateLayout;
                    // Switches to the content view only when the layout is not already in DEFAULT,
                    // so repeated successes don't redo the switch.
                    if (stateLayout.state != ViewState.DEFAULT) {
                        stateLayout.switchTo(stateLayout.contentView, null);
                    }
                    WalletInfo walletInfo = result.data;
                    if (walletInfo != null) {
                        // Kept unaggregated; the grid below holds one cell per distinct amount
                        // instead.
                        items = walletInfo.withdrawList;
                        MultiTypeAdapter adapter = getAdapter();
                        // Per amount: how many options are already used, and how many exist in total.
                        Map<String, Integer> usedCounts = new LinkedHashMap<>();
                        Map<String, Integer> totalCounts = new LinkedHashMap<>();
                        // Example: options 1 (used), 1 (unused), 5 (unused) give usedCounts {1=1,
                        // 5=0} and totalCounts {1=2, 5=1}; LinkedHashMap keeps amounts in order of
                        // first appearance.
                        for (WithdrawOption option : walletInfo.withdrawList) {
                            int used = option.used ? 1 : 0;
                            String amount = option.amount;
                            if (usedCounts.get(amount) != null) {
                                used += usedCounts.get(option.amount);
                            }
                            usedCounts.put(amount, used);
                            int total;
                            if (totalCounts.get(amount) == null) {
                                total = 1;
                            } else {
                                total = totalCounts.get(option.amount) + 1;
                            }
                            totalCounts.put(amount, total);
                            if (ScreenHelpers.isLoggable(1)) {
                                Logs.logger(WalletFragment.class, "rpGroup:model:").log("map");
                            }
                        }
                        ArrayList<WalletOptionItem> arrayList = new ArrayList<>();
                        for (Map.Entry<String, Integer> entry : usedCounts.entrySet()) {
                            Integer total = totalCounts.get(entry.getKey()) == null ? 0 : totalCounts.get(entry.getKey());
                            int used = entry.getValue();
                            // An amount is used up when used is at least total; its tip is then
                            // empty, otherwise it reads remaining count plus the unit, e.g. total
                            // 2 and used 1 give 剩余1次.
                            boolean usedUp = total < used || total == used;
                            // Every rebuilt item has id 0 and starts unselected, so a previous
                            // selection is not reflected in the new items.
                            arrayList.add(new WalletOptionItem(new WithdrawOption(entry.getKey(), usedUp ? "" : new StringBuilder("剩余").append(total - used).append('次').toString(), usedUp, 0), false));
                        }
                        adapter.setItems(arrayList);
                        ((RpgFragmentWalletBinding) getMBinding()).awardNum.setText(String.valueOf(walletInfo.awardNum));
                        ((RpgFragmentWalletBinding) getMBinding()).moneyIv.setText("≈" + walletInfo.money + "元");
                        // Updated together with the displayed money text so the withdraw check
                        // uses the same value the user sees.
                        balance = walletInfo.money;
                        getAdapter().notifyDataSetChanged();
                        // The tip job runs on the fragment's coroutine scope after the adapter
                        // refresh is requested.
                        BuildersKt.launch(getCoroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowTipsJob(WalletFragment.this));
                    }
                }
            }
        });
    }

    @Override
    public void initViews() {
        ((RpgFragmentWalletBinding) getMBinding()).recordBtn.setOnClickListener(new ClickListener(0, this));
        ((RpgFragmentWalletBinding) getMBinding()).titleBar.setTitle("钱包");
        ((RpgFragmentWalletBinding) getMBinding()).titleBar.showBack(true, new ClickListener(1, this));
        ((RpgFragmentWalletBinding) getMBinding()).moneyRecy.setLayoutManager(new GridLayoutManager(getContext(), 3));
        ((RpgFragmentWalletBinding) getMBinding()).moneyRecy.setAdapter(getAdapter());
        ((RpgFragmentWalletBinding) getMBinding()).moneyRecy.addItemDecoration(new SpacingDecoration());
        ((RpgFragmentWalletBinding) getMBinding()).withdrawBtn.setOnClickListener(new ClickListener(2, this));
        // The retry handler below is the only place in this class that explicitly launches
        // LoadWalletRequest.
        StateLayout stateLayout = ((RpgFragmentWalletBinding) getMBinding()).stateLayout;
        // Reloads the wallet data when the state layout asks for a retry.
        final class RetryBlock extends Lambda implements Function2 {
            @Override
            public Object invoke(Object o, Object o1) {
                WalletViewModel viewModel = WalletFragment.viewModelOf(WalletFragment.this);
                ViewModelExt.launch(viewModel, new LoadWalletRequest(viewModel));
                return Unit.INSTANCE;
            }

            public RetryBlock() {
                // Arity 2 matches Function2; both arguments are ignored.
                super(2);
            }
        }
        stateLayout.onRetry = new RetryBlock();
        // Loading is shown until the walletState observer reports success or error.
        stateLayout.showLoading();
    }

    /**
     * Both hooks do no work here.
     */
    @Override
    public void initData() {}

    @Override
    public void loadData() {}

    @Override
    public void onDestroyView() {
        // Only delegates to the base class.
        super.onDestroyView();
    }

    // Overlays a tip label on every grid cell whose amount is below 5.
    public static final void showRewardTips(WalletFragment fragment) {
        ((RpgFragmentWalletBinding) fragment.getMBinding()).tipLayout.removeAllViews();
        // Previous tips are removed first so that repeated calls don't stack labels; only laid-out
        // child views are visited, and child index i is used as the adapter index.
        RecyclerView recyclerView = ((RpgFragmentWalletBinding) fragment.getMBinding()).moneyRecy;
        int childCount = recyclerView.getChildCount();
        // The loop runs i from 0 through childCount inclusive; getChildAt returns null past the
        // last child, and that case is skipped by the null check.
        if (childCount >= 0) {
            int i = 0;
            while (true) {
                View cell = ((RpgFragmentWalletBinding) fragment.getMBinding()).moneyRecy.getChildAt(i);
                if (cell != null) {
                    Boolean showTip = null;
                    View tipView = fragment.getLayoutInflater().inflate(R.layout.rpg_view_wallet_tip, null, false);
                    TextView textView = tipView.findViewById(R.id.tipText);
                    Object entry = fragment.getAdapter().getItems().get(i);
                    if (!(entry instanceof WalletOptionItem)) {
                        entry = null;
                    }
                    WalletOptionItem item = (WalletOptionItem) entry;
                    if (item != null) {
                        boolean belowFive = true;
                        // parseFloat throws NumberFormatException for an amount that is not
                        // numeric, so amounts are expected to be number strings.
                        if (Float.parseFloat(item.option.amount) >= 5) {
                            belowFive = false;
                        } else {
                            String tip = item.option.tip;
                            // An empty tip means the amount is used up, and the label then shows
                            // 无次数 instead.
                            if (tip == null || tip.length() == 0) {
                                textView.setText("无次数");
                            } else {
                                textView.setText(item.option.tip);
                            }
                        }
                        showTip = belowFive;
                    }
                    if (Boolean.TRUE.equals(showTip)) {
                        // The tip starts two thirds across the cell; a cell 300 px wide at x 30
                        // puts the tip at x 230, level with the cell's top.
                        tipView.setX((((float) (cell.getWidth() * 2)) / 3) + cell.getX());
                        tipView.setY(cell.getY());
                        ((RpgFragmentWalletBinding) fragment.getMBinding()).tipLayout.addView(tipView,
                                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    }
                }
                if (i != childCount) {
                    i++;
                } else {
                    return;
                }
            }
        }
    }

    /**
     * One listener class for three buttons: action 0 opens the record page, 1 finishes the
     * activity, and 2 starts a withdraw.
     */
    public static final class ClickListener implements View.OnClickListener {

        public final int action;
        public final WalletFragment target;

        public ClickListener(int action, WalletFragment target) {
            this.action = action;
            this.target = target;
        }

        @Override
        public final void onClick(View view) {
            // Assumed bound until the WeChat id is found null or empty.
            boolean bound = true;
            if (this.action != 0) {
                if (this.action != 1) {
                    if (this.action != 2) {
                        throw null;
                    } else if (this.target.selectedOption != null) {
                        WalletOptionItem selected = this.target.selectedOption;
                        String amount = selected.option.amount;
                        // Example: a balance of 0.5 with a selected amount of "1" stops here with
                        // an insufficient-funds toast.
                        if (this.target.balance < Double.parseDouble(amount)) {
                            ScreenHelpers.toast(this.target, "当前可提现金额不足");
                            return;
                        }
                        UserInfo userInfo = ((WalletViewModel) this.target.getMViewModel()).userRepository.getUserData().getCurrentUser();
                        String wechatId = userInfo == null ? null : userInfo.wechatId;
                        if (wechatId != null) {
                            if (wechatId.length() <= 0) {
                                bound = false;
                            }
                        } else {
                            bound = false;
                        }
                        // Without a bound WeChat id the user is prompted and WeChat auth starts,
                        // with WxBindCallback handling the result; the withdraw is not retried
                        // here.
                        if (!bound) {
                            ScreenHelpers.toast(this.target, "绑定微信才可以提现哦");
                            FragmentActivity activity = this.target.requireActivity();
                            new WXManager(activity, this.target).auth(new WxBindCallback(this.target));
                            return;
                        }
                        // Id of the first unused option with the selected amount, or -1.
                        int optionId = -1;
                        // Searches the unaggregated server list because the selected grid item
                        // carries id 0; the first unused option with an equal amount string wins.
                        List<WithdrawOption> list = this.target.items;
                        if (list != null) {
                            WithdrawOption found = null;
                            Iterator<WithdrawOption> it = list.iterator();
                            while (it.hasNext()) {
                                WithdrawOption next = it.next();
                                if (Objects.equals(next.amount, amount) && !next.used) {
                                    found = next;
                                    break;
                                }
                            }
                            optionId = found == null ? -1 : found.id;
                        }
                        // Also reached when items is still null, i.e. before any successful load.
                        if (optionId == -1) {
                            ScreenHelpers.toast(this.target, "该金额不可用");
                            return;
                        }
                        WalletViewModel viewModel = (WalletViewModel) this.target.getMViewModel();
                        ViewModelExt.launch(viewModel, new WithdrawRequest(viewModel, optionId, amount));
                    } else {
                        ScreenHelpers.toast(this.target, "请选择提现金额");
                        return;
                    }
                } else {
                    this.target.requireActivity().finish();
                }
            } else {
                Context context = this.target.requireContext();
                // Opens the generic container activity and tells it which fragment route to host.
                ARouter.getInstance().build("/rpg/activity/container").withString("fragment:path", "/rpg/fragment/withdraw").navigation(context);
            }
        }
    }

    /**
     * Adds vertical spacing between grid rows.
     */
    public static final class SpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            // Every row after the first gets a top gap (grid has three columns).
            if (recyclerView.getChildAdapterPosition(view) >= 3) {
                // A fixed 30 px, not scaled for screen density; positions 0 to 2 form the first
                // row of the 3-column grid and get no gap.
                rect.top = 30;
            }
        }
    }
}
