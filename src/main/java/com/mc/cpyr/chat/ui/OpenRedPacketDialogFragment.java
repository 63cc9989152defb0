package com.mc.cpyr.chat.ui;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.base.lib.core.dialog.BaseBindingDialogFragment;
import kotlin.LazyKt;
import app.rpg.core.chat.entity.ChatListMsgEntity;
import app.list.RpgDialogOpenRedpacketBinding;
import app.redpacket.chat.main.viewmodel.OpenRedPacketViewModel;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 开红包对话框。
 */
@Route(path = "/chat/fragment/chat/award")
public final class OpenRedPacketDialogFragment extends BaseBindingDialogFragment {

    public final Lazy viewModelLazy;
    public RpgDialogOpenRedpacketBinding binding;
    public ChatListMsgEntity.RedPackageMsg redPacketMessage;
    public Function0<Unit> dismissCallback;

    /**
     * The view model is built by the initializer on the first getViewModel() call and then reused
     * for this fragment.
     */
    public OpenRedPacketDialogFragment() {
        this.viewModelLazy = LazyKt.lazy(OpenRedPacketDialogFragment$ViewModelInitializer.INSTANCE);
    }

    @Override
    public ViewDataBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // binding is kept so onActivityCreated can set its variables. It is null until this method
        // runs.
        RpgDialogOpenRedpacketBinding m = RpgDialogOpenRedpacketBinding.inflate(inflater, container, false);
        binding = m;
        return m;
    }

    @Override
    public Drawable getBackgroundDrawable() {
        // Color 0 is fully transparent, so only the layout's own background is visible.
        return new ColorDrawable(0);
    }

    /**
     * This runs after createBinding, so binding is set here. redPacketMessage must be assigned
     * before this point to reach the layout.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Data binding variable ids: 13 is the view model, 8 the red packet message
        binding.setVariable(13, getViewModel());
        binding.setVariable(8, redPacketMessage);
        // Index 0 handles close events and index 1 handles open results. Both observers are tied
        // to this fragment's lifecycle.
        getViewModel().getCloseEvent().observe(this, new OpenRedPacketDialogFragment$ResultObserver<>(0, this));
        ((MutableLiveData) getViewModel().openResult.getValue()).observe(this, new OpenRedPacketDialogFragment$ResultObserver<>(1, this));
    }

    @Override
    public void onHidden() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public final OpenRedPacketViewModel getViewModel() {
        return (OpenRedPacketViewModel) viewModelLazy.getValue();
    }
}
