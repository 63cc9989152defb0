/*
 * Maps this module's one layout between its layout id and the tag that data binding writes on the
 * layout's root, and creates its binding.
 */
package com.vellafen.openlib;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vellafen.openlib.databinding.OpenFragmentLandingPageBinding;

/** Binds this module's layout open_fragment_landing_page (reached through the rpg mappers' dependencies). */
public class DataBinderMapperImpl extends com.dn.vi.app.base.DataBinderMapperImpl {
    private static final String TAG_LANDING_PAGE = "layout/open_fragment_landing_page_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Returns null for any other layout id, so this mapper claims only its own layout.
        if (layoutId != R.layout.open_fragment_landing_page) {
            return null;
        }
        // The root must carry the expected tag; a different or missing tag throws instead of
        // binding the wrong view.
        if (!TAG_LANDING_PAGE.equals(view.getTag())) {
            throw new IllegalArgumentException("The tag for open_fragment_landing_page is invalid. Received: " + view.getTag());
        }
        return new OpenFragmentLandingPageBinding(component, view);
    }

    @Override
    public int getLayoutId(String tag) {
        // An unknown tag maps to 0, meaning no layout.
        return TAG_LANDING_PAGE.equals(tag) ? R.layout.open_fragment_landing_page : 0;
    }
}
