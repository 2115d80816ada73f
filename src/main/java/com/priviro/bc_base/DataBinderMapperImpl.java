/*
 * Resolves this module's data binding layouts to their binding classes. The static tables give
 * each layout id a code from 1 to 7 and map each root tag string back to its layout. getDataBinder
 * checks that an inflated root carries the expected tag before building the binding. The remaining
 * overrides translate tags and variable ids, and chain to the base adapters mapper for layouts
 * handled elsewhere.
 */
package com.priviro.bc_base;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's data-binding layouts to their binding classes by the root tag
 * "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean "not
     * a layout of this module".
     */
    private static final SparseIntArray LAYOUT_CODES = new SparseIntArray(7);
    /**
     * Keyed by the tag each layout's root carries, "layout/<name>_0". getLayoutId reads it.
     */
    private static final HashMap<String, Integer> TAG_TO_LAYOUT = new HashMap<>();

    static {
        LAYOUT_CODES.put(R.layout.activity_webpage, 1);
        TAG_TO_LAYOUT.put("layout/activity_webpage_0", R.layout.activity_webpage);
        LAYOUT_CODES.put(R.layout.dialog_add_contact, 2);
        TAG_TO_LAYOUT.put("layout/dialog_add_contact_0", R.layout.dialog_add_contact);
        LAYOUT_CODES.put(R.layout.dialog_group_info, 3);
        TAG_TO_LAYOUT.put("layout/dialog_group_info_0", R.layout.dialog_group_info);
        LAYOUT_CODES.put(R.layout.dialog_menu_select, 4);
        TAG_TO_LAYOUT.put("layout/dialog_menu_select_0", R.layout.dialog_menu_select);
        LAYOUT_CODES.put(R.layout.dialog_picture_select, 5);
        TAG_TO_LAYOUT.put("layout/dialog_picture_select_0", R.layout.dialog_picture_select);
        LAYOUT_CODES.put(R.layout.dialog_region, 6);
        TAG_TO_LAYOUT.put("layout/dialog_region_0", R.layout.dialog_region);
        LAYOUT_CODES.put(R.layout.fragment_qr_code, 7);
        TAG_TO_LAYOUT.put("layout/fragment_qr_code_0", R.layout.fragment_qr_code);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout not registered above yields 0 and therefore null, which leaves the view for
        // another mapper to handle.
        int code = LAYOUT_CODES.get(layoutId);
        if (code == 0) {
            return null;
        }
        // The root tag tells which layout variant was inflated, so a view without one cannot be
        // bound.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // For example, R.layout.dialog_region gives code 6. A root tagged "layout/dialog_region_0"
        // becomes a DialogRegionBindingImpl, and any other tag throws with the received value.
        switch (code) {
            case 1:
                if ("layout/activity_webpage_0".equals(tag)) {
                    return new com.priviro.bc_base.databinding.ActivityWebpageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_webpage is invalid. Received: " + tag);
            case 2:
                if ("layout/dialog_add_contact_0".equals(tag)) {
                    return new com.priviro.bc_base.databinding.DialogAddContactBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_add_contact is invalid. Received: " + tag);
            case 3:
                if ("layout/dialog_group_info_0".equals(tag)) {
                    return new com.priviro.bc_base.databinding.DialogGroupInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_group_info is invalid. Received: " + tag);
            case 4:
                if ("layout/dialog_menu_select_0".equals(tag)) {
                    return new com.priviro.bc_base.databinding.DialogMenuSelectBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_menu_select is invalid. Received: " + tag);
            case 5:
                if ("layout/dialog_picture_select_0".equals(tag)) {
                    return new com.priviro.bc_base.databinding.DialogPictureSelectBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_picture_select is invalid. Received: " + tag);
            case 6:
                if ("layout/dialog_region_0".equals(tag)) {
                    return new com.priviro.bc_base.databinding.DialogRegionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_region is invalid. Received: " + tag);
            case 7:
                if ("layout/fragment_qr_code_0".equals(tag)) {
                    return new com.priviro.bc_base.databinding.FragmentQrCodeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_qr_code is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here has several root views, so this overload always returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Both a null tag and an unknown tag end as 0, which is the "no layout" value.
        Integer layoutId = tag == null ? null : TAG_TO_LAYOUT.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 1 ("onClickEvent") and id 0 ("_all") have names. Every other id returns null.
        return localId == BR.onClickEvent ? "onClickEvent" : localId == BR.ALL ? "_all" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Adds the data binding library's base adapters mapper, so its layouts resolve alongside
        // this module's.
        return Collections.<DataBinderMapper>singletonList(
            new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
}
