/*
 * Shows the withdrawal history. bindListeners sets the title, makes the back button finish the
 * activity, and sets up the recycler with a linear layout, top spacing and a lazily built
 * MultiTypeAdapter. It then submits the history load through a LifecycleExecutor tied to this
 * fragment. observeViewModel watches withdrawHistory and switches between the empty layout and the
 * list. The view model is kept in the activity's ViewModelStore under the default provider key.
 * Both the observer and the recycler read the adapter through adapterLazy, so they share one
 * instance for each fragment instance.
 */
package com.mc.cpyr.rpg.main.ui.wallet;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.List;

import kotlin.Lazy;

import shared.app.core.data.user.model.WithdrawRecord;
import shared.app.core.ext.Extensions;
import com.mc.cpyr.rpg.main.R;
import app.game.rpg.ui.main.databinding.RpgFragmentWithdrawHisBinding;
import shared.app.core.rpg.main.ui.base.BaseFragment;
import shared.app.core.rpg.main.vm.ViewModelFactory;
import shared.app.core.rpg.main.vm.WithdrawHisLoadBlock;
import shared.app.core.rpg.main.vm.WithdrawHisViewModel;
import kotlin.LazyKt;
import com.drakeet.multitype.MultiTypeAdapter;
import com.mc.cpyr.lib_common.base.BaseViewModel;
import com.mc.cpyr.lib_common.utils.ScreenHelpers;

@Route(path = "/rpg/fragment/withdraw")
public final class WithdrawHisFragment extends BaseFragment {
    /**
     * Built on the first getValue call; the raw Lazy type means every use must cast to
     * MultiTypeAdapter.
     */
    public final Lazy adapterLazy = LazyKt.lazy(HistoryAdapterInitializer.INSTANCE);

    /**
     * Static casting helpers that let the anonymous listeners below reach the typed view model and
     * binding.
     */
    public static final WithdrawHisViewModel viewModelOf(WithdrawHisFragment fragment) {
        return (WithdrawHisViewModel) fragment.getViewModel();
    }

    public static final RpgFragmentWithdrawHisBinding bindingOf(WithdrawHisFragment fragment) {
        return (RpgFragmentWithdrawHisBinding) fragment.getBinding();
    }

    @Override
    public int getLayoutId() {
        return R.layout.rpg_fragment_withdraw_his;
    }

    // Reuses the activity-scoped view model, creating and storing it when missing.
    @Override
    public BaseViewModel createViewModel() {
        ViewModelStoreOwner owner = requireActivity();
        ViewModelFactory factory = new ViewModelFactory();
        ViewModelStore viewModelStore = owner.getViewModelStore();
        String canonicalName = WithdrawHisViewModel.class.getCanonicalName();
        if (canonicalName != null) {
            // Uses the same default-key format as ViewModelProvider, so a lookup through either
            // path finds one shared instance.
            String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
            ViewModel viewModel = viewModelStore.get(key);
            if (WithdrawHisViewModel.class.isInstance(viewModel)) {
                if ((Object) factory instanceof ViewModelProvider.OnRequeryFactory) {
                    ((ViewModelProvider.OnRequeryFactory) (Object) factory).onRequery(viewModel);
                }
            } else {
                viewModel = factory.create(WithdrawHisViewModel.class);
                viewModelStore.put(key, viewModel);
            }
            return (WithdrawHisViewModel) viewModel;
        }
        // getCanonicalName is null only for local and anonymous classes, which cannot be given a
        // key.
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public void observeViewModel() {
        super.observeViewModel();
        ((WithdrawHisViewModel) getViewModel()).withdrawHistory.observe(this, new Observer<List<WithdrawRecord>>() {
            @Override
            public void onChanged(List<WithdrawRecord> records) {
                // A null or empty list shows the empty layout and removes the list.
                if (records == null || records.isEmpty()) {
                    WithdrawHisFragment.bindingOf(WithdrawHisFragment.this).emptyLayout.setVisibility(View.VISIBLE);
                    WithdrawHisFragment.bindingOf(WithdrawHisFragment.this).hisRecy.setVisibility(View.GONE);
                    return;
                }
                ((MultiTypeAdapter) WithdrawHisFragment.this.adapterLazy.getValue()).setItems(records);
                // Visibility is flipped both ways, so a list that becomes non-empty after an empty
                // one shows again.
                WithdrawHisFragment.bindingOf(WithdrawHisFragment.this).hisRecy.setVisibility(View.VISIBLE);
                WithdrawHisFragment.bindingOf(WithdrawHisFragment.this).emptyLayout.setVisibility(View.GONE);
                ((MultiTypeAdapter) WithdrawHisFragment.this.adapterLazy.getValue()).notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onPageInit() {
    }

    @Override
    public void onPageResume() {
    }

    @Override
    public void bindListeners() {
        ((RpgFragmentWithdrawHisBinding) getBinding()).titleBar.setTitle("提现记录");
        ((RpgFragmentWithdrawHisBinding) getBinding()).titleBar.showBack(true, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Back closes the whole activity rather than returning to an earlier fragment.
                WithdrawHisFragment.this.requireActivity().finish();
            }
        });
        ((RpgFragmentWithdrawHisBinding) getBinding()).hisRecy.setLayoutManager(new LinearLayoutManager(requireContext()));
        ((RpgFragmentWithdrawHisBinding) getBinding()).hisRecy.addItemDecoration(new SpacingDecoration());
        ((RpgFragmentWithdrawHisBinding) getBinding()).hisRecy.setAdapter((MultiTypeAdapter) this.adapterLazy.getValue());
        // The load is handed to ScreenHelpers.LifecycleExecutor bound to this fragment instead of
        // being launched directly. It is submitted after the adapter is attached to the recycler.
        new ScreenHelpers.LifecycleExecutor(this).submit(new Runnable() {
            @Override
            public final void run() {
                WithdrawHisViewModel viewModel = WithdrawHisFragment.viewModelOf(WithdrawHisFragment.this);
                // The launched block only loads data; results reach the screen solely through the
                // withdrawHistory observer.
                Extensions.launch(viewModel, new WithdrawHisLoadBlock(viewModel));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
