/*
 * Routes this module's data binding lookups: getDataBinder resolves a layout id through idCache,
 * and getLayoutId resolves a tag string through ViewIdHolder.ids. collectDependencies returns the
 * mappers of the modules this one builds on, so the binding library can consult them as well.
 */
package com.mc.cpyr.rgp.model;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps a layout id to a local id. SparseIntArray.get returns 0 for an absent key, so
     * getDataBinder counts only a positive entry as a match.
     */
    public static final SparseIntArray idCache = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 20 equals the number of mappers added below.
        ArrayList<DataBinderMapper> localDataBinders = new ArrayList<DataBinderMapper>(20);
        localDataBinders.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        localDataBinders.add(new com.chad.library.DataBinderMapperImpl());
        localDataBinders.add(new com.dn.vi.app.base.DataBinderMapperImpl());
        localDataBinders.add(new com.dn.vi.app.cm.DataBinderMapperImpl());
        localDataBinders.add(new com.dn.vi.ext.DataBinderMapperImpl());
        localDataBinders.add(new com.mc.cpyr.wxsdk.DataBinderMapperImpl());
        localDataBinders.add(new com.vellafen.admodule.DataBinderMapperImpl());
        localDataBinders.add(new com.vellafen.api.DataBinderMapperImpl());
        localDataBinders.add(new com.vellafen.baselib.DataBinderMapperImpl());
        localDataBinders.add(new com.vellafen.datalib.DataBinderMapperImpl());
        localDataBinders.add(new com.vellafen.openlib.DataBinderMapperImpl());
        localDataBinders.add(new com.vellafen.opensource.DataBinderMapperImpl());
        localDataBinders.add(new com.tz.dln.adhooks.DataBinderMapperImpl());
        localDataBinders.add(new com.tz.dln.h5play.DataBinderMapperImpl());
        localDataBinders.add(new com.tz.gg.appproxy.DataBinderMapperImpl());
        localDataBinders.add(new com.tz.gg.kits.DataBinderMapperImpl());
        localDataBinders.add(new com.tz.gg.pipe.DataBinderMapperImpl());
        localDataBinders.add(new com.tz.gg.zz.nfs.DataBinderMapperImpl());
        localDataBinders.add(new com.vig.ads.kuaishou.DataBinderMapperImpl());
        localDataBinders.add(new com.vig.ads.toutiao.news.DataBinderMapperImpl());
        return localDataBinders;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array yields null before views[0] is read, which would otherwise throw.
        if (views == null || views.length == 0) {
            return null;
        }
        // Only a positive cached id leads to the tag check; an absent key reads as 0 and falls
        // through to null. With a match, an untagged first view raises RuntimeException; otherwise
        // the method still returns null.
        int localizedLayoutId = idCache.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }

        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = idCache.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }

        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag short-circuits to 0, the value that means no layout.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = ViewIdHolder.ids.get(tag);
        // Checking for null before unboxing keeps an unknown tag from throwing
        // NullPointerException; such a tag maps to 0 too.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    public static class ViewIdHolder {
        /**
         * Tag-to-layout-id table read by getLayoutId.
         */
        public static final HashMap<String, Integer> ids = new HashMap<String, Integer>(0);
    }
}
