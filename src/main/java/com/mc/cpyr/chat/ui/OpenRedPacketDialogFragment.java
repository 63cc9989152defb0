/*
 * Shows a dialog for opening a red packet, with a transparent background. A data-binding layout is
 * bound to a lazily created OpenRedPacketViewModel and to the red packet message set on the
 * fragment. In onActivityCreated the fragment passes both to the binding. It then observes two
 * Boolean LiveData streams of the view model through ResultObserver. A true close event dismisses
 * the dialog, and a true open result records a click statistic, dismisses the dialog and runs the
 * optional dismissCallback. redPacketMessage is read only in onActivityCreated, so it must be set
 * before then.
 */
package com.mc.cpyr.chat.ui;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.base.lib.core.dialog.BaseBindingDialogFragment;
import app.common.core.stat.StatAgent;
import kotlin.LazyKt;
import app.rpg.core.chat.entity.ChatListMsgEntity;
import app.list.RpgDialogOpenRedpacketBinding;
import app.redpacket.chat.main.viewmodel.OpenRedPacketViewModel;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 开红包对话框。
 */
@Route(path = "/chat/fragment/chat/award")
public final class OpenRedPacketDialogFragment extends BaseBindingDialogFragment {

    /**
     * Built on the first getViewModel call through ViewModelInitializer, so the binding and both
     * observers share the same OpenRedPacketViewModel instance for this fragment.
     */
    public final Lazy viewModelLazy;
    /**
     * Assigned in createBinding; onActivityCreated dereferences it, so the binding must exist
     * before that callback runs.
     */
    public RpgDialogOpenRedpacketBinding binding;
    public ChatListMsgEntity.RedPackageMsg redPacketMessage;
    /**
     * Optional; when it is null, a successful open only dismisses the dialog.
     */
    public Function0<Unit> dismissCallback;

    public OpenRedPacketDialogFragment() {
        this.viewModelLazy = LazyKt.lazy(ViewModelInitializer.INSTANCE);
    }

    @Override
    public ViewDataBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Passing false keeps the inflated root unattached to container.
        RpgDialogOpenRedpacketBinding m = RpgDialogOpenRedpacketBinding.inflate(inflater, container, false);
        binding = m;
        return m;
    }

    @Override
    public Drawable getBackgroundDrawable() {
        // Colour value 0 has zero alpha, so the window background is fully transparent and only
        // the layout's own drawing is visible.
        return new ColorDrawable(0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Data binding variable ids: 13 is the view model, 8 the red packet message
        binding.setVariable(13, getViewModel());
        binding.setVariable(8, redPacketMessage);
        // Both observers use this fragment as lifecycle owner, so LiveData stops delivering values
        // to them once the fragment is destroyed.
        getViewModel().getCloseEvent().observe(this, new ResultObserver(0, this));
        getViewModel().getOpenResult().observe(this, new ResultObserver(1, this));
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

    /**
     * One observer class serves two streams, chosen by index. value must be a non-null Boolean,
     * because unboxing null throws.
     */
    public static final class ResultObserver implements Observer<Boolean> {
        public final int index;
        public final OpenRedPacketDialogFragment target;

        public ResultObserver(int index, OpenRedPacketDialogFragment target) {
            this.index = index;
            this.target = target;
        }

        @Override
        public final void onChanged(Boolean value) {
            // Index 0 handles the close event and index 1 the open result; any other index reaches
            // the throw of null, which raises NullPointerException.
            int i = this.index;
            if (i != 0) {
                if (i == 1) {
                    Boolean openSuccess = value;
                    // A false open result changes nothing, and the dialog stays shown.
                    if (openSuccess.booleanValue()) {
                        StatAgent.INSTANCE.onEvent("Z_chat_hb_pop_click");
                        // Allowing state loss avoids the exception a normal dismiss throws after
                        // the host has saved its state; the callback then runs after the dismiss
                        // request.
                        target.dismissAllowingStateLoss();
                        Function0<Unit> callback = target.dismissCallback;
                        if (callback != null) {
                            callback.invoke();
                            return;
                        }
                        return;
                    }
                    return;
                }
                throw null;
            }
            Boolean showResult = value;
            if (showResult.booleanValue()) {
                target.dismissAllowingStateLoss();
            }
        }
    }

    public static final class ViewModelInitializer extends Lambda implements Function0 {
        public static final ViewModelInitializer INSTANCE = new ViewModelInitializer();

        public ViewModelInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Builds a new view model on each call, but the Lazy in the fragment invokes it only
            // once.
            return new OpenRedPacketViewModel();
        }
    }
}
