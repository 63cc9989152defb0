/*
 * A DataBinderMapper with no layouts: every lookup misses, returning a null binding, layout id 0
 * or no BR name.
 */
package com.dn.vi.app.base;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The mapper of a module that binds no layouts of its own in this program: it maps nothing. The other
 * modules without layouts here extend it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A null result tells data binding that this mapper has no binding for the layout, so the
        // lookup goes on to other mappers.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
