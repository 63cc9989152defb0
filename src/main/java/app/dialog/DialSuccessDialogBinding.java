/*
 * Data-binding base for a dialog layout. It holds one final reference per view: a frame, two image
 * views, four text views, a button, a MySelfGoldView and a constraint layout. The constructor
 * passes the binding component, root view and local field count to ViewDataBinding and stores the
 * views. The static inflate method builds an instance from the layout id with the default binding
 * component.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.lib_common.widgets.MySelfGoldView;

import app.common.base.res.LayoutIds;
import binding.support.BindingDefaults;

/**
 * 成功弹窗
 */
public abstract class DialSuccessDialogBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;

    public final AppCompatImageView imageView;

    public final AppCompatImageView closeImageView;

    public final AppCompatTextView titleText;

    public final AppCompatTextView messageText;

    public final AppCompatButton confirmButton;

    public final MySelfGoldView goldView;

    public final ConstraintLayout contentLayout;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView footerText;

    //构造方法
    public DialSuccessDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLayout, AppCompatImageView imageView, AppCompatImageView closeImageView, AppCompatTextView titleText, AppCompatTextView messageText, AppCompatButton confirmButton, MySelfGoldView goldView, ConstraintLayout contentLayout, AppCompatTextView subtitleText, AppCompatTextView footerText) {
        // Java requires the superclass constructor to run before the view fields are assigned, so
        // the root view and binding component are set up first.
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.closeImageView = closeImageView;
        this.titleText = titleText;
        this.messageText = messageText;
        this.confirmButton = confirmButton;
        this.goldView = goldView;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    //实例化
    public static DialSuccessDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout and returns its generated binding, and the cast
        // holds only if that binding extends this class. When given, root supplies layout params
        // for the inflated view, and with attachToRoot true the view is also added to root.
        return (DialSuccessDialogBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.libcommon_fragment_dial_suc_dialog, root, attachToRoot, BindingDefaults.defaultComponent);
    }

}
