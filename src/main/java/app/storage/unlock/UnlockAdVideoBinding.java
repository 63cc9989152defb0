/*
 * Data-binding base for the layout named by LayoutIds.ul__layout_unlock_ad_video, holding its
 * frame, image and constraint layout views. inflate builds an instance with the default binding
 * component.
 */
package app.storage.unlock;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ad.core.module.unlock.LayoutIds;
import binding.support.BindingDefaults;

public abstract class UnlockAdVideoBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;

    public final ImageView imageView;

    public final ConstraintLayout constraintLayout;

    //构造方法
    public UnlockAdVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLayout, ImageView imageView, ConstraintLayout constraintLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.constraintLayout = constraintLayout;
    }

    //实例化
    public static UnlockAdVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast relies on the layout's generated binding extending this class. When given, root
        // supplies layout params for the inflated view, and with attachToRoot true the view is
        // also added to it.
        return (UnlockAdVideoBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.ul__layout_unlock_ad_video, root, attachToRoot, BindingDefaults.defaultComponent);
    }

}
