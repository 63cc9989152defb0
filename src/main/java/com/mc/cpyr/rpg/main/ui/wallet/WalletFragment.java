package com.mc.cpyr.rpg.main.ui.wallet;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.util.internal.Helpers;
import com.drakeet.multitype.MultiTypeAdapter;
import com.net.core.api.result.state.ResultState;
import com.game.core.ext.ViewModelExt;
import com.mc.cpyr.data.model.entity.WalletInfo;
import com.mc.cpyr.data.model.entity.WithdrawOption;
import com.mc.cpyr.rpg.main.R;
import app.game.rpg.ui.main.databinding.RpgFragmentWalletBinding;
import com.mc.cpyr.rpg.main.ui.base.BaseRpgFragment;
import com.mc.cpyr.rpg.main.ui.wallet.binder.WalletOptionBinder;
import com.mc.cpyr.rpg.main.viewmodel.LoadWalletRequest;
import com.mc.cpyr.rpg.main.viewmodel.WalletViewModel;
import com.mc.cpyr.rpg.main.viewmodel.WalletViewModelFactory;
import com.vellafen.baselib.base.BaseItemBinder;
import com.mc.cpyr.lib_common.base.BaseViewModel;
import com.vellafen.baselib.view.state.StateLayout;
import com.vellafen.baselib.view.state.ViewState;
import com.shared.core.ktx.internal.KtHelpers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import com.mc.cpyr.lib_common.utils.ScreenHelpers;

@Route(path = "/rpg/fragment/wallet")
public final class WalletFragment extends BaseRpgFragment {

    /**
     * Built on the first getAdapter() call; the item binder's click callback is attached before
     * the adapter is handed to the grid.
     */
    public final Lazy adapterLazy;
    /**
     * Money value from the last successful load; stays 0.0 before that, so every positive amount
     * fails the withdraw balance check.
     */
    public double balance;
    /**
     * Raw option list from the last load, kept because the merged grid items carry no ids; null
     * before the first success.
     */
    public List<WithdrawOption> items;
    /**
     * Withdraw refuses to proceed while this is null.
     */
    public WalletOptionItem selectedOption;

    public WalletFragment() {
        final class AdapterInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                MultiTypeAdapter adapter = new MultiTypeAdapter();
                Class itemClass = WalletOptionItem.class;
                BaseItemBinder binder = new WalletOptionBinder();
                binder.onItemClick = new OptionClickCallback(WalletFragment.this);
                adapter.register(itemClass, binder);
                return adapter;
            }

            public AdapterInitializer() {
                super(0);
            }
        }
        this.adapterLazy = KtHelpers.lazy(new AdapterInitializer());
    }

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
        ViewModelStoreOwner owner = requireActivity();
        WalletViewModelFactory factory = new WalletViewModelFactory();
        ViewModelStore viewModelStore = owner.getViewModelStore();
        String canonicalName = WalletViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<WalletViewModel> viewModelClass = WalletViewModel.class;
        // This must match ViewModelProvider's default key exactly, or this fragment and other
        // callers on the same activity would get separate WalletViewModel instances.
        String key = Helpers.concat("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
        ViewModel viewModel = viewModelStore.get(key);
        // isInstance is also false for null, so a missing entry falls through to creation.
        if (viewModelClass.isInstance(viewModel)) {
            if ((Object) factory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) (Object) factory).onRequery(viewModel);
            }
        } else {
            viewModel = factory.create(WalletViewModel.class);
            // A different model stored under the same key is replaced and cleared so it does not
            // outlive its store.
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
        ((WalletViewModel) getMViewModel()).walletState.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                ResultState result = (ResultState) o;
                if (result.isError()) {
                    // The retry set in initViews reloads from this error view.
                    WalletFragment.bindingOf(WalletFragment.this).stateLayout.showError(result.error);
                    ScreenHelpers.toast(WalletFragment.this, String.valueOf(result.error));
                } else if (result.isSuccess()) {
                    StateLayout stateLayout = WalletFragment.bindingOf(WalletFragment.this).stateLayout;
                    // Switches to content only when loading or error is showing; DEFAULT means
                    // content is already visible.
                    if (stateLayout.state != ViewState.DEFAULT) {
                        stateLayout.switchTo(stateLayout.contentView, null);
                    }
                    WalletFragment walletFragment = WalletFragment.this;
                    WalletInfo walletInfo = (WalletInfo) result.data;
                    // Null data on success leaves the previous grid, balance and items untouched.
                    if (walletInfo != null) {
                        // Keep the unmerged list here; withdraw looks up ids in it by amount.
                        walletFragment.items = walletInfo.withdrawList;
                        MultiTypeAdapter adapter = walletFragment.getAdapter();
                        Iterable<WithdrawOption> iterable = walletInfo.withdrawList;
                        // Per amount: how many options are already used, and how many exist in total.
                        LinkedHashMap linkedHashMap = new LinkedHashMap();
                        // LinkedHashMap keeps amounts in first-seen order, so the grid follows the
                        // server list order.
                        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                        for (WithdrawOption option : iterable) {
                            int i = option.used ? 1 : 0;
                            String str = option.amount;
                            if (linkedHashMap.get(str) != null) {
                                Object obj2 = linkedHashMap.get(option.amount);
                                i += ((Number) obj2).intValue();
                            }
                            linkedHashMap.put(str, Integer.valueOf(i));
                            String str2 = option.amount;
                            int i3;
                            if (linkedHashMap2.get(str2) == null) {
                                i3 = 1;
                            } else {
                                Object obj3 = linkedHashMap2.get(option.amount);
                                i3 = ((Number) obj3).intValue() + 1;
                            }
                            linkedHashMap2.put(str2, Integer.valueOf(i3));
                            // Debug logging only; it has no effect on the counts.
                            if (ScreenHelpers.isLoggable(1)) {
                                Helpers.logger(WalletFragment.class, Helpers.newBuilder("rpGroup:model:")).d("map".toString());
                            }
                        }
                        ArrayList<WalletOptionItem> arrayList = new ArrayList<>();
                        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                            // Every key of the used map was also counted here, so the fallback to
                            // 0 is not reached.
                            Integer num = linkedHashMap2.get(entry.getKey()) == null ? 0 : (Integer) linkedHashMap2.get(entry.getKey());
                            int intValue = ((Number) entry.getValue()).intValue();
                            // True once the used count reaches the total, e.g. 3 of 3.
                            boolean z = num.intValue() < intValue || num.intValue() == intValue;
                            // Example: amount "0.3" listed 3 times with 1 used gives tip "剩余2次"
                            // and false; all 3 used gives an empty tip and true.
                            arrayList.add(new WalletOptionItem(new WithdrawOption((String) entry.getKey(), z ? "" : Helpers.newBuilder("剩余").append(num.intValue() - intValue).append('次').toString(), z, 0), false));
                        }
                        // Grid items are built fresh on each load, so any earlier selection
                        // highlight is not carried over.
                        adapter.setItems(arrayList);
                        ((RpgFragmentWalletBinding) walletFragment.getMBinding()).awardNum.setText(String.valueOf(walletInfo.awardNum));
                        ((RpgFragmentWalletBinding) walletFragment.getMBinding()).moneyIv.setText("≈" + walletInfo.money + "元");
                        walletFragment.balance = walletInfo.money;
                        // MultiTypeAdapter.setItems does not notify the RecyclerView by itself.
                        walletFragment.getAdapter().notifyDataSetChanged();
                        KtHelpers.launch(walletFragment.getCoroutineScope(), new ShowTipsJob(null, walletFragment));
                    }
                }
            }
        });
    }

    @Override
    public void initViews() {
        ((RpgFragmentWalletBinding) getMBinding()).recordBtn.setOnClickListener(new WalletFragment$ClickListener(0, this));
        ((RpgFragmentWalletBinding) getMBinding()).titleBar.setTitle("钱包");
        ((RpgFragmentWalletBinding) getMBinding()).titleBar.showBack(true, new WalletFragment$ClickListener(1, this));
        ((RpgFragmentWalletBinding) getMBinding()).moneyRecy.setLayoutManager(new GridLayoutManager(getContext(), 3));
        ((RpgFragmentWalletBinding) getMBinding()).moneyRecy.setAdapter(getAdapter());
        ((RpgFragmentWalletBinding) getMBinding()).moneyRecy.addItemDecoration(new WalletFragment$SpacingDecoration());
        ((RpgFragmentWalletBinding) getMBinding()).withdrawBtn.setOnClickListener(new WalletFragment$ClickListener(2, this));
        // The grid starts in the loading view; only a wallet result or an error moves it off that
        // view.
        StateLayout stateLayout = ((RpgFragmentWalletBinding) getMBinding()).stateLayout;
        // Reloads the wallet data when the state layout asks for a retry.
        final class RetryBlock extends Lambda implements Function2 {
            @Override
            public Object invoke(Object o, Object o1) {
                WalletViewModel viewModel = WalletFragment.viewModelOf(WalletFragment.this);
                // Each retry starts a new load; results arrive through walletState in
                // observeViewModel.
                ViewModelExt.launch(viewModel, new LoadWalletRequest(viewModel, null));
                return Unit.INSTANCE;
            }

            public RetryBlock() {
                super(2);
            }
        }
        RetryBlock retryBlock = new RetryBlock();
        stateLayout.onRetry = retryBlock;
        stateLayout.showLoading();
    }

    @Override
    public void initData() {}

    @Override
    public void loadData() {}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // Overlays a tip label on every grid cell whose amount is below 5.
    public static final void showRewardTips(WalletFragment fragment) {
        ((RpgFragmentWalletBinding) fragment.getMBinding()).tipLayout.removeAllViews();
        // Labels were removed just above, so calling this again replaces the old labels instead of
        // stacking them.
        RecyclerView recyclerView = ((RpgFragmentWalletBinding) fragment.getMBinding()).moneyRecy;
        int childCount = recyclerView.getChildCount();
        if (childCount >= 0) {
            int i = 0;
            while (true) {
                // The child index is used as the adapter position, so labels line up only while
                // the first attached cell is position 0.
                View childAt = ((RpgFragmentWalletBinding) fragment.getMBinding()).moneyRecy.getChildAt(i);
                if (childAt != null) {
                    Boolean showTip = null;
                    View inflate = fragment.getLayoutInflater().inflate(R.layout.rpg_view_wallet_tip, null, false);
                    TextView textView = (TextView) inflate.findViewById(R.id.tipText);
                    Object obj = fragment.getAdapter().getItems().get(i);
                    if (!(obj instanceof WalletOptionItem)) {
                        obj = null;
                    }
                    WalletOptionItem item = (WalletOptionItem) obj;
                    if (item != null) {
                        boolean z = true;
                        // Throws NumberFormatException if the amount is not numeric.
                        if (Float.parseFloat(item.option.amount) >= 5) {
                            z = false;
                        } else {
                            String str = item.option.tip;
                            // An empty tip means no uses remain for that amount, so a fixed label
                            // is shown instead.
                            if (str == null || str.length() == 0) {
                                textView.setText("无次数");
                            } else {
                                textView.setText(item.option.tip);
                            }
                        }
                        showTip = z;
                    }
                    if (Boolean.TRUE.equals(showTip)) {
                        // Anchors the label at two thirds of the cell width, e.g. a 300 px cell at
                        // x=0 puts the label at x=200.
                        inflate.setX((((float) (childAt.getWidth() * 2)) / 3) + childAt.getX());
                        inflate.setY(childAt.getY());
                        ((RpgFragmentWalletBinding) fragment.getMBinding()).tipLayout.addView(inflate, new FrameLayout.LayoutParams(-2, -2));
                    }
                }
                // The loop runs up to and including childCount; getChildAt returns null at that
                // index, so it adds nothing.
                if (i != childCount) {
                    i++;
                } else {
                    return;
                }
            }
        }
    }
}
