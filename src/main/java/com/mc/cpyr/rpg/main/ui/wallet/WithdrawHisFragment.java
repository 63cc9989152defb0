package com.mc.cpyr.rpg.main.ui.wallet;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.List;

import kotlin.Lazy;

import shared.app.core.ext.Extensions;
import app.game.rpg.ui.main.Layouts;
import app.game.rpg.ui.main.databinding.RpgFragmentWithdrawHisBinding;
import shared.app.core.rpg.main.ui.base.BaseFragment;
import shared.app.core.rpg.main.vm.ViewModelFactory;
import shared.app.core.rpg.main.vm.WithdrawHisLoadBlock;
import shared.app.core.rpg.main.vm.WithdrawHisViewModel;
import kotlin.LazyKt;
import com.drakeet.multitype.MultiTypeAdapter;
import com.mc.cpyr.lib_common.base.BaseViewModel;
import com.mc.cpyr.lib_common.utils.ScreenHelpers;
import shared.text.util.strings.StringUtils;

@Route(path = "/rpg/fragment/withdraw")
public final class WithdrawHisFragment extends BaseFragment {
    /**
     * The adapter is built on first access, once per fragment instance, and the same adapter is
     * reused for every list update.
     */
    public final Lazy adapter$delegate = LazyKt.lazy(ViewModelInitializer.INSTANCE);

    /**
     * Static accessors let the anonymous listener and observer reach the view model and binding.
     */
    public static final WithdrawHisViewModel access$getViewModel(WithdrawHisFragment withdrawHisFragment) {
        return (WithdrawHisViewModel) withdrawHisFragment.getViewModel();
    }

    public static final RpgFragmentWithdrawHisBinding access$getBinding(WithdrawHisFragment withdrawHisFragment) {
        return (RpgFragmentWithdrawHisBinding) withdrawHisFragment.getBinding();
    }

    @Override
    public int getLayoutId() {
        return Layouts.rpg_fragment_withdraw_his;
    }

    // Reuses the activity-scoped view model, creating and storing it when missing.
    @Override
    public BaseViewModel createViewModel() {
        ViewModelStoreOwner requireActivity = requireActivity();
        ViewModelFactory factory = new ViewModelFactory();
        ViewModelStore viewModelStore = requireActivity.getViewModelStore();
        // The canonical name is null for local or anonymous classes; that case throws below.
        String canonicalName = WithdrawHisViewModel.class.getCanonicalName();
        if (canonicalName != null) {
            // This matches ViewModelProvider's default key, so the activity's existing instance is
            // shared.
            String str = StringUtils.concat("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
            ViewModel viewModel = viewModelStore.get(str);
            if (WithdrawHisViewModel.class.isInstance(viewModel)) {
                if ((Object) factory instanceof ViewModelProvider.OnRequeryFactory) {
                    ((ViewModelProvider.OnRequeryFactory) (Object) factory).onRequery(viewModel);
                }
            } else {
                viewModel = factory.create(WithdrawHisViewModel.class);
                // A replaced entry of another type is cleared.
                viewModelStore.put(str, viewModel);
            }
            return (WithdrawHisViewModel) viewModel;
        }
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public void observeViewModel() {
        super.observeViewModel();
        ((WithdrawHisViewModel) getViewModel()).withdrawHistory.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                List list2 = (List) o;
                // A null or empty list shows the empty layout (0 is VISIBLE) and removes the list
                // (8 is GONE).
                if (list2 == null || list2.isEmpty()) {
                    View view = WithdrawHisFragment.access$getBinding(WithdrawHisFragment.this).emptyLayout;
                    view.setVisibility(0);
                    View recyclerView = WithdrawHisFragment.access$getBinding(WithdrawHisFragment.this).hisRecy;
                    recyclerView.setVisibility(8);
                    return;
                }
                ((MultiTypeAdapter) WithdrawHisFragment.this.adapter$delegate.getValue()).setItems(list2);
                View recyclerView2 = WithdrawHisFragment.access$getBinding(WithdrawHisFragment.this).hisRecy;
                recyclerView2.setVisibility(0);
                View view2 = WithdrawHisFragment.access$getBinding(WithdrawHisFragment.this).emptyLayout;
                view2.setVisibility(8);
                ((MultiTypeAdapter) WithdrawHisFragment.this.adapter$delegate.getValue()).notifyDataSetChanged();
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
        ((RpgFragmentWithdrawHisBinding) getBinding()).titleBar.setBackButton(true, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WithdrawHisFragment.this.requireActivity().finish();
            }
        });
        RecyclerView recyclerView = ((RpgFragmentWithdrawHisBinding) getBinding()).hisRecy;
        // The layout manager and spacing are set before the adapter is attached.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        ((RpgFragmentWithdrawHisBinding) getBinding()).hisRecy.addItemDecoration(new SpacingDecoration());
        RecyclerView recyclerView2 = ((RpgFragmentWithdrawHisBinding) getBinding()).hisRecy;
        recyclerView2.setAdapter((MultiTypeAdapter) this.adapter$delegate.getValue());
        // The history load is wrapped in a Runnable passed to this helper, so when it runs depends
        // on that helper. It is queued once per bindListeners call.
        new ScreenHelpers.LifecycleExecutor(this).submit(new Runnable() {
            @Override
            public final void run() {
                WithdrawHisViewModel viewModel = WithdrawHisFragment.access$getViewModel(WithdrawHisFragment.this);
                Extensions.launch(viewModel, new WithdrawHisLoadBlock(viewModel, null));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
