/*
 * Shows the player's profile screen: avatar, display name and id from the view model's user info,
 * the coin balance from the wallet repository, and a tappable menu list. initView builds the menu
 * entries and pushes them into the view model, and the menu observer set up in initViewObservable
 * hands each new list to the adapter. Every onResume launches a refresh block on the same view
 * model. The view model lives in the activity's store, so fragments of that activity asking with
 * the same key get one shared instance.
 */
package com.mc.cpyr.rpg.main.ui.mine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.core.ext.helper.CommonHelpers;
import com.common.core.lib.info.AppInfo;
import com.common.core.lib.stats.EventTracker;
import com.common.core.lib.update.CheckUpdateTask;
import com.mc.cpyr.account.data.user.UserInfo;
import com.mc.cpyr.account.data.wallet.WalletRepository;
import com.mc.cpyr.base.bool.BooleanExt;
import com.mc.cpyr.base.bool.Otherwise;
import com.mc.cpyr.base.bool.WithData;
import shared.app.core.ext.Extensions;
import com.mc.cpyr.rpg.main.R;
import app.game.rpg.ui.main.databinding.RpgFragmentMineBinding;
import com.mc.cpyr.rpg.main.ui.base.BaseVmFragment;
import com.mc.cpyr.rpg.main.ui.mine.adapter.MineAdapter;
import com.mc.cpyr.rpg.main.ui.mine.model.MineItem;
import com.mc.cpyr.rpg.main.vm.MineViewModel;
import com.mc.cpyr.rpg.main.vm.MineViewModelFactory;
import com.mc.cpyr.rpg.main.vm.RefreshBlock;
import com.media.image.loader.core.glide.ImageLoadConfig;
import com.mc.cpyr.lib_common.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import unnamed.MenuActions;

@Route(path = "/rpg/fragment/mine")
public final class MineFragment extends BaseVmFragment {
    /**
     * Null until initView creates it, which is why the list observer and the click setup both
     * check it before use.
     */
    public MineAdapter adapter;

    /**
     * Holds the update-check task, built on first getValue; deferring it matters because
     * requireActivity throws while no activity is attached, as during construction.
     */
    public final Lazy activityLazy;

    public List<MineItem> menuItems = new ArrayList<>();

    public MineFragment() {
        // Wraps the task factory as a Kotlin Function0 so LazyKt.lazy can call it once on first
        // access.
        final class TaskInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                FragmentActivity activity = MineFragment.this.requireActivity();
                return new CheckUpdateTask(activity);
            }

            public TaskInitializer() {
                super(0);
            }
        }
        this.activityLazy = LazyKt.lazy(new TaskInitializer());
    }

    /**
     * Casts the base class's generic binding to this layout's binding type for the observers
     * below.
     */
    public static final RpgFragmentMineBinding bindingOf(MineFragment fragment) {
        return (RpgFragmentMineBinding) fragment.getBinding();
    }

    @Override
    public int getLayoutId() {
        return R.layout.rpg_fragment_mine;
    }

    @Override
    public void initParam() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        MineViewModel viewModel = (MineViewModel) getViewModel();
        if (viewModel == null) {
            throw null;
        }
        // Runs on every resume, not just the first, so the screen reloads its data each time it
        // returns to the foreground.
        Extensions.launch(viewModel, new RefreshBlock(viewModel));
    }

    @Override
    public BaseViewModel createViewModel() {
        // Shares the view model kept in the activity's store, creating it on first use.
        ViewModelStoreOwner owner = requireActivity();
        MineViewModelFactory factory = new MineViewModelFactory();
        ViewModelStore viewModelStore = owner.getViewModelStore();
        String canonicalName = MineViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Same key format ViewModelProvider uses for its default get, so a provider lookup
        // elsewhere with the default key finds this instance.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel viewModel = viewModelStore.get(key);
        // A missing entry or one of another type falls through to the factory, and the new
        // instance replaces whatever was stored under the key.
        if (MineViewModel.class.isInstance(viewModel)) {
            // The requery hook runs only when the factory implements that interface; otherwise a
            // found instance is returned untouched.
            if ((Object) factory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) (Object) factory).onRequery(viewModel);
            }
        } else {
            viewModel = factory.create(MineViewModel.class);
            viewModelStore.put(key, viewModel);
        }
        return (MineViewModel) viewModel;
    }

    @Override
    public void initViewObservable() {
        // The observers use the fragment as lifecycle owner, so they receive updates only while it
        // is at least started.
        super.initViewObservable();
        ((MineViewModel) getViewModel()).menuList.observe(this, new Observer<List<MineItem>>() {
            @Override
            public void onChanged(List<MineItem> list) {
                BaseQuickAdapter quickAdapter = MineFragment.this.adapter;
                if (quickAdapter != null) {
                    quickAdapter.setList(list);
                }
            }
        });
        ((MineViewModel) getViewModel()).userInfo.observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                AppCompatImageView avatarView = MineFragment.bindingOf(MineFragment.this).mineAvatarIv;
                RequestManager requests = Glide.with(avatarView);
                // The default avatar drawable shows while the image loads.
                RequestBuilder<Drawable> request = requests.load(userInfo.avatar)
                        .placeholder(R.drawable.rpg_mine_icon_avatar_default);
                TransitionFactory crossFadeFactory = ImageLoadConfig.crossFadeFactory;
                TransitionOptions transitionOptions = new DrawableTransitionOptions();
                transitionOptions.transition(crossFadeFactory);
                RequestBuilder<Drawable> fadingRequest = request.transition(transitionOptions);
                Context context = MineFragment.this.requireContext();
                // Corner radius is given in dp and converted to pixels for this context's screen
                // density.
                int radius = CommonHelpers.dpToPx(context, 3);
                RoundedCorners roundedCorners = new RoundedCorners(radius);
                BaseRequestOptions<RequestOptions> options = new RequestOptions();
                // Applying options merges the rounded-corner transform into the request that
                // already carries the placeholder and cross-fade.
                BaseRequestOptions requestOptions = fadingRequest.apply((RequestOptions) options.transform(roundedCorners));
                if (requestOptions == null) {
                    throw null;
                }
                ((RequestBuilder) requestOptions)
                        .into(MineFragment.bindingOf(MineFragment.this).mineAvatarIv);
                TextView textView = MineFragment.bindingOf(MineFragment.this).mineName;
                String name;
                if (userInfo.nickname.length() == 0) {
                    // Without a nickname, show a guest label with the last four characters of the id.
                    StringBuilder sb = new StringBuilder("游客");
                    String userId = userInfo.userId;
                    // Takes the last four characters: for id "12345678" the range is 4 to 8,
                    // giving "5678".
                    String suffix = userId.substring(userId.length() - 4, userInfo.userId.length());
                        name = sb.append(suffix).toString();
                } else {
                    name = userInfo.nickname;
                }
                textView.setText(name);
                TextView textView2 = MineFragment.bindingOf(MineFragment.this).mineId;
                // The raw user id is always shown, even when the name line falls back to the id
                // suffix.
                textView2.setText("ID:" + userInfo.userId);
            }
        });
        // The coin balance comes from a static LiveData on the wallet repository, not from this
        // fragment's view model.
        WalletRepository.coins.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer num) {
                TextView textView = MineFragment.bindingOf(MineFragment.this).walletValueTv;
                // The number is concatenated directly, so a null value would print as the text
                // "null".
                textView.setText(num + "金币");
            }
        });
    }

    @Override
    public void initView() {
        ((RpgFragmentMineBinding) getBinding()).titleBar.setTitle("我的信息");
        // The adapter starts on menuItems; later lists arrive through the menu observer calling
        // setList.
        this.adapter = new MineAdapter(menuItems);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        ((RpgFragmentMineBinding) getBinding()).mineList.setLayoutManager(layoutManager);
        ((RpgFragmentMineBinding) getBinding()).mineList.setAdapter(this.adapter);
        BaseQuickAdapter quickAdapter = this.adapter;
        if (quickAdapter != null) {
            quickAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
                    // The first item checks for updates; the others run their own action.
                    BooleanExt action;
                    // The WithData/Otherwise pair works as an if/else: WithData marks the
                    // update-check branch as handled, Otherwise sends the click to the item's own
                    // action.
                    if (i == 0) {
                        ((CheckUpdateTask) MineFragment.this.activityLazy.getValue()).run();
                        action = new WithData<>(Unit.INSTANCE);
                    } else {
                        action = Otherwise.INSTANCE;
                    }
                    if (action instanceof WithData) {
                        WithData withData = (WithData) action;
                    } else {
                        // Any BooleanExt other than these two values throws, matching an
                        // exhaustive when.
                        if (!Objects.equals(action, Otherwise.INSTANCE)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // The adapter position indexes menuItems directly, so the two lists must
                        // stay in the same order.
                        MineFragment.this.menuItems.get(i).action.run();
                    }
                }
            });
        }
        ((RpgFragmentMineBinding) getBinding()).walletLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Builds the tracking parameters, records the wallet-entry click, then clears the
                // map before navigating.
                ArrayMap<String, String> params = new ArrayMap<>();
                params.put("type_id", "我的_钱包");
                EventTracker.track("self_lik_enter_click_home", params);
                params.clear();
                // Opens the wallet screen by its router path.
                Extensions.navigate(MineFragment.this, "/rpg/fragment/wallet");
            }
        });
        MineViewModel viewModel = (MineViewModel) getViewModel();
        if (viewModel == null) {
            throw null;
        }
        // Order matters: the version entry sits at position 0, so tapping it runs the update check
        // rather than its own versionAction.
        ArrayList<MineItem> list = new ArrayList<>();
        list.add(new MineItem(R.drawable.rpg_mine_icon_item_version,
                "版本号",
                "v" + AppInfo.getVersionName(),
                MenuActions.versionAction));
        list.add(new MineItem(R.drawable.rpg_mine_icon_item_privacy,
                "隐私政策", null, MenuActions.privacyAction));
        list.add(new MineItem(R.drawable.rpg_mine_icon_item_protocol,
                "用户协议", null, MenuActions.protocolAction));
        // setValue must be called on the main thread and triggers the menu observer, which fills
        // the adapter.
        viewModel.menuList.setValue(list);
    }
}
