/*
 * Shows a 30-slot lottery wheel inside this fragment's layout and reacts to spin results.
 * initLotteryView builds a LotteryView, hands it to a LotteryBuilder, asks the builder's view
 * model to load data, and ties that model's info, draw-result and remaining-count streams to the
 * fragment's view lifecycle. handleSpinResult logs each result and then either opens the award
 * page at once or shows an ad first, its ad name chosen from the ad type AdManager reports.
 * getViewModel returns the SharedViewModel kept in the host activity's store, so fragments of that
 * activity get the same instance.
 */
package com.mc.cpyr.rpg.main.ui.play;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mc.cpyr.chat.view.RpgToolbar;

import java.lang.ref.WeakReference;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.common.core.lib.stats.EventTracker;
import shared.sdk.ads.core.manager.AdManager;
import app.rpg.core.common.base.helper.AdHelper;
import lib.game.module.common.RouterUtils;
import lib.game.module.common.lottery.builder.DrawResultObserver;
import lib.game.module.common.lottery.builder.LotteryBuilder;
import lib.game.module.common.lottery.builder.LotteryInfoObserver;
import lib.game.module.common.lottery.builder.RemainCountObserver;
import lib.game.module.rpg.main.R;
import app.game.rpg.ui.main.databinding.RpgFragmentLotteryBinding;
import lib.game.module.rpg.main.ui.base.BaseFragment;
import lib.game.module.rpg.main.ui.lottery.LotteryAdConsumer;
import lib.game.module.rpg.main.ui.lottery.LotteryResultListener;
import lib.game.module.rpg.main.ui.lottery.LotteryView;
import lib.game.module.rpg.main.viewmodel.SharedViewModel;
import lib.game.module.rpg.main.viewmodel.SharedViewModelFactory;
import com.mc.cpyr.lib_common.base.BaseViewModel;
import com.mc.cpyr.lib_common.utils.ScreenHelpers;

@Route(path = "/rpg/fragment/lottery")
public final class LotteryFragment extends BaseFragment implements View.OnClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.rpg_fragment_lottery;
    }

    /**
     * Static entry point taking the fragment explicitly; a null fragment throws
     * NullPointerException before any event is logged.
     */
    public static final void handleSpinResult(LotteryFragment fragment, int result) {
        if (fragment == null) {
            throw null;
        }
        String value = String.valueOf(result);
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("result", value);
        EventTracker.INSTANCE.onEvent("lik_zp_re_num", params);
        params.clear();
        // An ad is shown only when (30 - result) is a multiple of 5; otherwise the award page opens directly.
        if ((30 - result) % 5 != 0) {
            fragment.openAwardPage();
            return;
        }
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        LotteryAdConsumer consumer = new LotteryAdConsumer(fragment);
        // Each ad type maps to its own ad name, used both in the show event and in the showAd
        // call, so the logged name always matches the requested ad.
        AdHelper.AdType adType = AdManager.INSTANCE.getAdType();
        String adName;
        if (adType == AdHelper.AdType.VIDEO) {
            adName = "zphb_video";
        } else if (adType == AdHelper.AdType.PLAQUE) {
            adName = "zphb_plaque";
        } else if (adType == AdHelper.AdType.SPLASH) {
            adName = "zphb_splash";
        } else {
            // Any other type, including null, fails here, so no ad is shown and no event is
            // logged.
            throw new NoWhenBranchMatchedException();
        }
        ArrayMap<String, String> adParams = new ArrayMap<>();
        adParams.put("adName", adName);
        EventTracker.INSTANCE.onEvent("lik_zp_ad_show", adParams);
        adParams.clear();
        AdManager.INSTANCE.showAd(adName, childFragmentManager, consumer);
    }

    @Override
    public void setupToolbar() {
        // The parent setup runs first, and then the toolbar is attached to this fragment's view and
        // its activity.
        super.setupToolbar();
        RpgToolbar toolbar = ((RpgFragmentLotteryBinding) getBinding()).toolbar;
        FragmentActivity activity = requireActivity();
        toolbar.bindRedPacket(getViewLifecycleOwner(), activity);
    }

    // Same lookup as ViewModelProvider(activity, factory).get(SharedViewModel.class), scoped to the activity.
    @Override
    public BaseViewModel getViewModel() {
        ViewModelStoreOwner activity = requireActivity();
        SharedViewModelFactory factory = new SharedViewModelFactory();
        ViewModelStore viewModelStore = activity.getViewModelStore();
        String canonicalName = SharedViewModel.class.getCanonicalName();
        // A null canonical name means the class is local or anonymous and cannot be used to build
        // the store key, so the method falls through to the exception.
        if (canonicalName != null) {
            String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
            ViewModel viewModel = viewModelStore.get(key);
            // An existing SharedViewModel under the key is reused; anything else stored there is
            // replaced by a new instance from the factory.
            if (SharedViewModel.class.isInstance(viewModel)) {
                if ((Object) factory instanceof ViewModelProvider.OnRequeryFactory) {
                    ((ViewModelProvider.OnRequeryFactory) (Object) factory).onRequery(viewModel);
                }
            } else {
                viewModel = factory.create(SharedViewModel.class);
                viewModelStore.put(key, viewModel);
            }
            return (SharedViewModel) viewModel;
        }
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public void initLotteryView() {
        Context context = requireContext();
        LotteryView lotteryView = new LotteryView(context);
        // The slot count of 30 matches the 30 used in handleSpinResult's ad check.
        lotteryView.setLotteryNum(30);
        LotteryBuilder builder = new LotteryBuilder();
        builder.videoAdPosition = "zphb_video";
        builder.listener = new LotteryResultListener(this);
        builder.autoStart = false;
        WeakReference<Context> weakReference = new WeakReference<>(context);
        boolean contextInvalid = ScreenHelpers.lifecycleOwnerOf(context) == null && weakReference.get() == null;
        if (contextInvalid) {
            throw new IllegalArgumentException("checkContext:context illegal!");
        }
        // The view and context must be set before the view model is used, and the builder's own
        // click and animation listeners are wired into the view here so taps and spin animation
        // reach the builder.
        builder.viewProxy = lotteryView;
        builder.context = Objects.requireNonNull(weakReference.get());
        builder.viewProxy.setItemAdapterOnClickListener(builder.itemClickListener);
        builder.viewProxy.setLotteryAnimListener(builder.lotteryAnimListener);
        builder.viewProxy.setSwitchBtnOnClickListener(builder.switchBtnClickListener);
        builder.getViewModel().loadLotteryData();
        // The owner is this fragment's view, so these observers go with the view they update.
        builder.getViewModel().lotteryInfo.observe(getViewLifecycleOwner(), new LotteryInfoObserver(builder));
        builder.getViewModel().drawResult.observe(getViewLifecycleOwner(), new DrawResultObserver(builder));
        builder.getViewModel().remainCount.observe(getViewLifecycleOwner(), new RemainCountObserver(builder));
        ((RpgFragmentLotteryBinding) getBinding()).container.addView(lotteryView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((RpgFragmentLotteryBinding) getBinding()).toolbar.setTitle("转盘");
        ((RpgFragmentLotteryBinding) getBinding()).toolbar.showRedPacket(HomeClickAction.INSTANCE);
    }

    /**
     * Static wrapper so code that holds only the fragment can open the award page.
     */
    public static final void navigateToAward(LotteryFragment fragment) {
        fragment.openAwardPage();
    }

    /**
     * Opens the award fragment route inside the container activity route, using this fragment's
     * context, so it needs the fragment to be attached.
     */
    public final void openAwardPage() {
        RouterUtils.openInContainer(requireContext(), "/open/activity/container", "/rpg/fragment/play/award");
    }

    /**
     * Left empty: the data load for this screen happens in initLotteryView.
     */
    @Override
    public void initData() {
    }

    /**
     * Left empty: observers are registered in initLotteryView against the view lifecycle.
     */
    @Override
    public void initObserver() {
    }

    /**
     * No click handling; the wheel's own listeners come from the LotteryBuilder.
     */
    @Override
    public void onClick(View view) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Kotlin zero-argument function object with a single shared instance; each invocation logs one
     * home-click event tagged with a fixed type_id and returns Unit.
     */
    public static final class HomeClickAction extends Lambda implements Function0 {
        public static final HomeClickAction INSTANCE = new HomeClickAction();

        public HomeClickAction() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            // A new map is built per call, so concurrent or repeated clicks do not share
            // parameters.
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put("type_id", "转盘_提现");
            EventTracker.INSTANCE.onEvent("self_lik_enter_click_home", params);
            params.clear();
            return Unit.INSTANCE;
        }
    }
}
