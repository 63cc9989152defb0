/*
 * Shows the result of a prize award. observeViewModel registers an observer on the view model's
 * awardResult and then launches the award load, so the result reaches the observer. On success,
 * the award amount and a balance text go into the binding and an ad is shown in the ad layout; on
 * error, the message is toasted. The withdraw button opens the wallet route. The back and close
 * buttons send the same tracking event with a different "from" value and finish the activity. The
 * view model sits in the activity's ViewModelStore, so other code in that activity using the same
 * key gets the same instance.
 */
package com.mc.cpyr.rpg.main.ui.play;

import android.view.View;

import androidx.collection.ArrayMap;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.Objects;

import com.mc.cpyr.lib_common.utils.ScreenHelpers;

import shared.app.core.data.user.UserStore;
import shared.app.core.data.user.model.AwardInfo;
import shared.app.core.ext.Extensions;
import com.mc.cpyr.rpg.main.R;
import app.game.rpg.ui.main.databinding.RpgFragmentPlayAwardBinding;
import shared.app.core.rpg.main.ui.ad.AdStyle;
import shared.app.core.rpg.main.ui.ad.SimpleAdListener;
import shared.app.core.rpg.main.ui.base.BaseFragment;
import shared.app.core.rpg.main.vm.PlayAwardLoadBlock;
import shared.app.core.rpg.main.vm.PlayAwardViewModel;
import shared.app.core.rpg.main.vm.ViewModelFactory;
import shared.common.base.stats.Tracker;
import com.net.core.api.result.state.ResultState;
import shared.sdk.ads.core.manager.AdManager;
import com.mc.cpyr.lib_common.base.BaseViewModel;

@Route(path = "/rpg/fragment/play/award")
public final class PlayAwardFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Static, and it takes the fragment explicitly, so the fragment's binding must already exist
     * when it is called. The balance shown is the current value of UserStore.Coins.amount at
     * display time, not a figure carried in the award. The cash value comes from the award.
     */
    public static final void showAward(PlayAwardFragment fragment, AwardInfo award) {
        ((RpgFragmentPlayAwardBinding) fragment.getBinding()).awardNumTv.setText(award.awardNum);
        ((RpgFragmentPlayAwardBinding) fragment.getBinding()).awardDesc.setText(
                "当前余额" + UserStore.Coins.amount.getValue() + "金币 ≈" + award.cashValue + "元");
        // This runs on every successful result, so a second success requests and shows the ad
        // again in the same container.
        AdManager.INSTANCE.showAd("zpcj_msg", Extensions.asAdContainer(((RpgFragmentPlayAwardBinding) fragment.getBinding()).adLayout),
                fragment, new SimpleAdListener(), AdStyle.DEFAULT);
    }

    @Override
    public int getLayoutId() {
        return R.layout.rpg_fragment_play_award;
    }

    @Override
    public void onClick(View view) {
        // Matches by view identity against the binding's buttons. Any other view does nothing; the
        // close button has its own listener in bindListeners.
        if (view == ((RpgFragmentPlayAwardBinding) getBinding()).withdrawBtn) {
            Tracker.INSTANCE.track("lik_zp_result_tx_click");
            Extensions.navigate(this, "/rpg/fragment/wallet");
        } else if (view == ((RpgFragmentPlayAwardBinding) getBinding()).backBtn) {
            ArrayMap<String, String> params = new ArrayMap<>();
            // The "from" value tells this back button apart from the top-right close button, which
            // sends the same event name.
            params.put("from", "回到游戏");
            Tracker.INSTANCE.trackParams("lik_zp_result_back_click", params);
            params.clear();
            // Finishing the whole activity closes the page instead of popping a fragment back
            // stack.
            requireActivity().finish();
        }
    }

    // Reuses the activity-scoped view model, creating and storing it when missing.
    @Override
    public BaseViewModel createViewModel() {
        ViewModelStoreOwner owner = requireActivity();
        ViewModelFactory factory = new ViewModelFactory();
        ViewModelStore viewModelStore = owner.getViewModelStore();
        String canonicalName = PlayAwardViewModel.class.getCanonicalName();
        if (canonicalName != null) {
            // This key has the same format ViewModelProvider uses by default. A model obtained
            // elsewhere with ViewModelProvider(activity).get(PlayAwardViewModel.class) is
            // therefore found here, and the reverse also holds.
            String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
            ViewModel viewModel = viewModelStore.get(key);
            // isInstance is false for null, so an absent entry falls through to creating a new
            // model.
            if (PlayAwardViewModel.class.isInstance(viewModel)) {
                if ((Object) factory instanceof ViewModelProvider.OnRequeryFactory) {
                    ((ViewModelProvider.OnRequeryFactory) (Object) factory).onRequery(viewModel);
                }
            } else {
                viewModel = factory.create(PlayAwardViewModel.class);
                viewModelStore.put(key, viewModel);
            }
            return (PlayAwardViewModel) viewModel;
        }
        // getCanonicalName returns null for local and anonymous classes, which have no stable key.
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public void observeViewModel() {
        super.observeViewModel();
        ((PlayAwardViewModel) getViewModel()).awardResult.observe(this, new Observer<ResultState<AwardInfo>>() {
            @Override
            public void onChanged(ResultState<AwardInfo> resource) {
                // Error is checked before success, and any other state, such as loading, changes
                // nothing on screen.
                if (resource.isError()) {
                    ScreenHelpers.toast(PlayAwardFragment.this, String.valueOf(resource.message));
                } else if (resource.isSuccess()) {
                    // A success result with null data throws here instead of showing an empty
                    // award.
                    PlayAwardFragment.showAward(PlayAwardFragment.this, Objects.requireNonNull(resource.data));
                }
            }
        });
        PlayAwardViewModel viewModel = (PlayAwardViewModel) getViewModel();
        // The load is launched each time observeViewModel runs, after the observer is registered,
        // so its result is delivered to it.
        Extensions.launch(viewModel, new PlayAwardLoadBlock(viewModel));
    }

    @Override
    public void onPageInit() {
    }

    @Override
    public void onPageResume() {
    }

    @Override
    public void bindListeners() {
        // The show event is tracked whenever listeners are bound, not when the award arrives.
        Tracker.INSTANCE.track("lik_zp_result_show");
        ((RpgFragmentPlayAwardBinding) getBinding()).closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ArrayMap<String, String> params = new ArrayMap<>();
                params.put("from", "右上角返回");
                Tracker.INSTANCE.trackParams("lik_zp_result_back_click", params);
                params.clear();
                PlayAwardFragment.this.requireActivity().finish();
            }
        });
        ((RpgFragmentPlayAwardBinding) getBinding()).backBtn.setOnClickListener(this);
        ((RpgFragmentPlayAwardBinding) getBinding()).withdrawBtn.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
