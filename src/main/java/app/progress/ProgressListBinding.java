/*
 * Data-binding base for a layout with a title, a container frame, several image views, a
 * RecyclerView, a Lottie animation and a footer with its own text. It only stores the view
 * references passed to its constructor and declares no inflate method of its own.
 */
package app.progress;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ProgressListBinding extends ViewDataBinding {

    public final AppCompatTextView titleText;

    public final FrameLayout container;

    public final AppCompatImageView startIcon;

    public final AppCompatImageView endIcon;

    public final AppCompatImageView closeIcon;

    //列表
    public final RecyclerView itemList;

    //动画
    public final LottieAnimationView animationView;

    public final AppCompatImageView leftIcon;

    public final AppCompatImageView rightIcon;

    public final ConstraintLayout footerLayout;

    public final AppCompatTextView footerText;

    //构造方法
    public ProgressListBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView titleText, FrameLayout container, AppCompatImageView startIcon, AppCompatImageView endIcon, AppCompatImageView closeIcon, RecyclerView itemList, LottieAnimationView animationView, AppCompatImageView leftIcon, AppCompatImageView rightIcon, ConstraintLayout footerLayout, AppCompatTextView footerText) {
        // The superclass constructor runs first, taking the binding component, the root view and
        // the count of observed local fields, before any view field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.container = container;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.closeIcon = closeIcon;
        // As a RecyclerView, itemList shows nothing until it has both an adapter and a layout
        // manager.
        this.itemList = itemList;
        this.animationView = animationView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
    }

}
