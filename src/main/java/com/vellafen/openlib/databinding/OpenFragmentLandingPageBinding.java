/*
 * Binding for the landing page layout: the constructor looks up content_layout once, and inflate
 * goes through RpgBinding's shared inflation with the default binding component.
 */
package com.vellafen.openlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import app.game.rpg.ui.main.databinding.RpgBinding;

import com.vellafen.openlib.R;

/** The binding of layout open_fragment_landing_page: the landing page's ad pages go in content_layout. */
public class OpenFragmentLandingPageBinding extends RpgBinding {
    public final FrameLayout contentLayout;

    public OpenFragmentLandingPageBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Looked up once in the constructor and final, so it always refers to that view.
        contentLayout = find(R.id.content_layout);
    }

    public static OpenFragmentLandingPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the default component, so bindings inflated here use the app-wide binding
        // component.
        return inflateInternal(inflater, R.layout.open_fragment_landing_page, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
