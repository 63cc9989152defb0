/*
 * Supplies the guide's view and its placement numbers to GuideComponent callers. createView
 * inflates the image, wires the click and starts a looping bounce, and the destroy hook stops that
 * animation. The two share the image field, which only createView sets.
 */
package com.mc.cpyr.chat.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.redpacket.chat.guide.component.GuideComponent;
import com.mc.cpyr.battery.R;

/**
 * Guide component that shows a bouncing image. It observes its owner's lifecycle so the animation
 * can be cleared when the owner is destroyed.
 */
public final class ChatComponent implements GuideComponent, LifecycleObserver {
    public LifecycleOwner owner;
    public ImageView image;
    public View.OnClickListener clickListener;

    public ChatComponent(LifecycleOwner lifecycleOwner, View.OnClickListener listener) {
        owner = lifecycleOwner;
        clickListener = listener;
        // The component stays registered for the owner's whole lifetime. The observer is never
        // removed here.
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    /**
     * image stays null until createView runs, so destruction before inflation does nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private final void clearAnim() {
        if (image != null) {
            image.clearAnimation();
        }
    }

    @Override
    public View createView(LayoutInflater layoutInflater) {
        // Inflating with no parent drops the layout root's own layout params, so the caller
        // decides the placement.
        View view = layoutInflater.inflate(R.layout.rpg_chat_component_view, null, false);
        ImageView img = view.findViewById(R.id.guideIv);
        img.setOnClickListener(this.clickListener);
        // Kept so clearAnim can reach the view. A second createView call replaces it, and the
        // first image's animation keeps running.
        image = img;
        // Endless up-and-down bounce of the guide image
        TranslateAnimation translateAnimation = new TranslateAnimation(0f, 0f, 0f, 15f);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        translateAnimation.setDuration(300L);
        // With REVERSE, each 300 ms leg moves 0 to 15 and back, so one full bounce takes 600 ms.
        translateAnimation.setRepeatCount(Animation.INFINITE);
        img.startAnimation(translateAnimation);
        return view;
    }

    /**
     * These four values feed the guide's layout; the GuideComponent caller decides their units and
     * how they combine.
     */
    @Override
    public int getGuideHeight() {
        return 48;
    }

    @Override
    public int getGuideOffsetY() {
        return -50;
    }

    @Override
    public int getGuideMarginStart() {
        return 4;
    }

    @Override
    public int getGuideOffsetX() {
        return -44;
    }
}
