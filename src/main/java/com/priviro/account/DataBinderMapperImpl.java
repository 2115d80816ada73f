/*
 * Picks and builds the binding object for a view inflated from one of this module's seven
 * data-binding layouts. A static table gives each layout a code from 1 to 7, and a second table
 * maps each root tag back to its layout id. getDataBinder looks up the code, checks the root
 * view's tag against the expected string and constructs the matching Impl class. The other
 * overrides turn tags and variable ids into ids and names, and name the base-adapters mapper as a
 * dependency.
 */
package com.priviro.account;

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
     * SparseIntArray.get returns 0 for a missing key, so code 0 stays free to mean "not a layout
     * of this module"; a new layout needs a code here, a tag entry below and a case in
     * getDataBinder.
     */
    private static final SparseIntArray LAYOUT_CODES = new SparseIntArray(7);
    /**
     * Keys must equal, character for character, the tag strings that getDataBinder compares
     * against.
     */
    private static final HashMap<String, Integer> TAG_TO_LAYOUT = new HashMap<>();

    static {
        LAYOUT_CODES.put(R.layout.act_guide, 1);
        TAG_TO_LAYOUT.put("layout/act_guide_0", R.layout.act_guide);
        LAYOUT_CODES.put(R.layout.activity_ad, 2);
        TAG_TO_LAYOUT.put("layout/activity_ad_0", R.layout.activity_ad);
        LAYOUT_CODES.put(R.layout.activity_login, 3);
        TAG_TO_LAYOUT.put("layout/activity_login_0", R.layout.activity_login);
        LAYOUT_CODES.put(R.layout.activity_register, 4);
        TAG_TO_LAYOUT.put("layout/activity_register_0", R.layout.activity_register);
        LAYOUT_CODES.put(R.layout.fragment_step1_forgetpwd, 5);
        TAG_TO_LAYOUT.put("layout/fragment_step1_forgetpwd_0", R.layout.fragment_step1_forgetpwd);
        LAYOUT_CODES.put(R.layout.fragment_step2_forgetpwd, 6);
        TAG_TO_LAYOUT.put("layout/fragment_step2_forgetpwd_0", R.layout.fragment_step2_forgetpwd);
        LAYOUT_CODES.put(R.layout.activity_perfect_info, 7);
        TAG_TO_LAYOUT.put("layout/activity_perfect_info_0", R.layout.activity_perfect_info);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.activity_login gives 3, and a layout id from another module gives the
        // default 0.
        int code = LAYOUT_CODES.get(layoutId);
        // Null, rather than an exception, lets a caller go on to other mappers for layouts this
        // one does not own.
        if (code == 0) {
            return null;
        }
        // The tag on the root is what ties the view to its layout, so an untagged view cannot be
        // matched at all.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case accepts only its own tag string; any other tag fails, with the received value
        // in the message.
        switch (code) {
            case 1:
                if ("layout/act_guide_0".equals(tag)) {
                    return new com.priviro.account.binding.ActGuideBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for act_guide is invalid. Received: " + tag);
            case 2:
                if ("layout/activity_ad_0".equals(tag)) {
                    return new com.priviro.account.databinding.ActivityAdBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_ad is invalid. Received: " + tag);
            case 3:
                if ("layout/activity_login_0".equals(tag)) {
                    return new com.priviro.account.databinding.ActivityLoginBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
            case 4:
                if ("layout/activity_register_0".equals(tag)) {
                    return new com.priviro.account.databinding.ActivityRegisterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
            case 5:
                if ("layout/fragment_step1_forgetpwd_0".equals(tag)) {
                    return new com.priviro.account.databinding.FragmentStep1ForgetpwdBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_step1_forgetpwd is invalid. Received: " + tag);
            case 6:
                if ("layout/fragment_step2_forgetpwd_0".equals(tag)) {
                    return new com.priviro.account.databinding.FragmentStep2ForgetpwdBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_step2_forgetpwd is invalid. Received: " + tag);
            case 7:
                if ("layout/activity_perfect_info_0".equals(tag)) {
                    return new com.priviro.account.databinding.ActivityPerfectInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_perfect_info is invalid. Received: " + tag);
        }
        return null;
    }

    /**
     * No layout here is registered for views with several roots, so every id gets null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both give 0, the same "not found" value;
        // "layout/activity_ad_0" gives R.layout.activity_ad.
        Integer layoutId = tag == null ? null : TAG_TO_LAYOUT.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // 1 gives "onClickEvent", 0 gives "_all" and any other id gives null.
        return localId == BR.onClickEvent ? "onClickEvent" : localId == BR.ALL ? "_all" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.<DataBinderMapper>singletonList(
            new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
}
