package com.vellafen.openlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellafen.openlib.R;

/** The binding of layout open_fragment_landing_page: the landing page's ad pages go in content_layout. */
public class OpenFragmentLandingPageBinding extends ViewDataBinding {
    public final FrameLayout contentLayout;

    public OpenFragmentLandingPageBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        contentLayout = root.findViewById(R.id.content_layout);
        root.setTag(null);
        setRootTag(root);
    }

    public static OpenFragmentLandingPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.open_fragment_landing_page, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
