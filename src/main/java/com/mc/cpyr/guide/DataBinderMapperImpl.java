/*
 * Data-binding mapper for this module. It supplies no bindings of its own and passes lookups on to
 * the 19 library mappers returned by collectDependencies. Its tag table and its tag-to-layout map
 * are both created empty. As a result, getDataBinder always returns null, getLayoutId always
 * returns 0 and convertBrIdToString returns null, so real bindings come only from the dependency
 * mappers.
 */
package com.mc.cpyr.guide;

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
     * Would map a layout id to a positive value when that layout's root view must carry a tag; it
     * is empty, so get returns the default 0 for every id.
     */
    public static final SparseIntArray requiresTag = new SparseIntArray(0);
    public static class LayoutIdLookup {
        /**
         * Tag-to-layout-id table read by getLayoutId; it is empty, so no tag resolves to a layout.
         */
        public static final HashMap<String, Integer> idMap = new HashMap<>(0);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 19 matches the number of mappers added below, so the list never grows while it
        // is filled.
        List<DataBinderMapper> list = new ArrayList<DataBinderMapper>(19);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.chad.library.DataBinderMapperImpl());
        list.add(new com.dn.vi.app.base.DataBinderMapperImpl());
        list.add(new com.dn.vi.app.cm.DataBinderMapperImpl());
        list.add(new com.dn.vi.ext.DataBinderMapperImpl());
        list.add(new com.mc.cpyr.wxsdk.DataBinderMapperImpl());
        list.add(new com.vellafen.admodule.DataBinderMapperImpl());
        list.add(new com.vellafen.api.DataBinderMapperImpl());
        list.add(new com.vellafen.baselib.DataBinderMapperImpl());
        list.add(new com.vellafen.openlib.DataBinderMapperImpl());
        list.add(new com.vellafen.opensource.DataBinderMapperImpl());
        list.add(new com.tz.dln.adhooks.DataBinderMapperImpl());
        list.add(new com.tz.dln.h5play.DataBinderMapperImpl());
        list.add(new com.tz.gg.appproxy.DataBinderMapperImpl());
        list.add(new com.tz.gg.kits.DataBinderMapperImpl());
        list.add(new com.tz.gg.pipe.DataBinderMapperImpl());
        list.add(new com.tz.gg.zz.nfs.DataBinderMapperImpl());
        list.add(new com.vig.ads.kuaishou.DataBinderMapperImpl());
        list.add(new com.vig.ads.toutiao.news.DataBinderMapperImpl());
        return list;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int tagId = requiresTag.get(layoutId);
        // A positive entry would reject an untagged view before any binding is made; with the
        // empty table, tagId is always 0 and this check never fires.
        if (tagId > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty arrays return early, before views[0] would be read.
        if (views == null || views.length == 0) {
            return null;
        }
        int tagId = requiresTag.get(layoutId);
        if (tagId > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdLookup.idMap.get(tag);
        // Unknown tags give 0, which is not a valid resource id, instead of unboxing a null
        // Integer.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No BR ids are known to this mapper, so every id maps to null.
        return null;
    }
}
