/*
 * Resolves the eight layouts of this module to their binding classes for the data binding runtime.
 * layoutIdMap turns a resource id into a local code from 1 to 8. getDataBinder checks the root
 * view's tag against the expected tag and builds the matching binding, and getLayoutId does the
 * reverse lookup from tag to resource id. convertBrIdToString names binding variable ids, and
 * collectDependencies lists the mappers of the modules this one depends on. Unknown ids yield null
 * or 0.
 */
package com.priviro.mine;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.priviro.mine.databinding.ActivityEditUserBindingImpl;
import com.priviro.mine.databinding.ActivityFeedbackBindingImpl;
import com.priviro.mine.databinding.ActivityMainBindingImpl;
import com.priviro.mine.databinding.ActivityServiceCenterBindingImpl;
import com.priviro.mine.databinding.ActivitySettingBindingImpl;
import com.priviro.mine.databinding.MineBinding;
import com.priviro.mine.databinding.TimeHourMinuteBinding;
import com.priviro.mine.databinding.UserInfoBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is read
     * as a layout not in this module.
     */
    private static final int LAYOUT_EDITUSER = 1;

    private static final int LAYOUT_FEEDBACK = 2;

    private static final int LAYOUT_MAIN = 3;

    private static final int LAYOUT_SERVICECENTER = 4;

    private static final int LAYOUT_SETTING = 5;

    private static final int LAYOUT_USERINFO = 6;

    private static final int LAYOUT_MINE = 7;

    private static final int LAYOUT_TIMEHOURMINUTE = 8;

    /**
     * Keyed by layout resource id; the static block below fills its eight entries once, when the
     * class loads.
     */
    private static final SparseIntArray layoutIdMap = new SparseIntArray(8);

    static {
        layoutIdMap.put(R.layout.activity_edit_user, LAYOUT_EDITUSER);
        layoutIdMap.put(R.layout.activity_feedback, LAYOUT_FEEDBACK);
        layoutIdMap.put(R.layout.activity_main, LAYOUT_MAIN);
        layoutIdMap.put(R.layout.activity_service_center, LAYOUT_SERVICECENTER);
        layoutIdMap.put(R.layout.activity_setting, LAYOUT_SETTING);
        layoutIdMap.put(R.layout.activity_user_info, LAYOUT_USERINFO);
        layoutIdMap.put(R.layout.fragment_mine, LAYOUT_MINE);
        layoutIdMap.put(R.layout.fragment_time_hour_minute, LAYOUT_TIMEHOURMINUTE);
    }

    /**
     * Example: R.layout.fragment_mine maps to 7, and a root view tagged layout/fragment_mine_0
     * gets a new MineBinding. An unmapped layout returns null. A mapped layout whose view has no
     * tag throws RuntimeException, and any other tag throws IllegalArgumentException.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_EDITUSER: {
                    if ("layout/activity_edit_user_0".equals(tag)) {
                        return new ActivityEditUserBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_edit_user is invalid. Received: " + tag);
                }
                case LAYOUT_FEEDBACK: {
                    if ("layout/activity_feedback_0".equals(tag)) {
                        return new ActivityFeedbackBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
                }
                case LAYOUT_MAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case LAYOUT_SERVICECENTER: {
                    if ("layout/activity_service_center_0".equals(tag)) {
                        return new ActivityServiceCenterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_service_center is invalid. Received: " + tag);
                }
                case LAYOUT_SETTING: {
                    if ("layout/activity_setting_0".equals(tag)) {
                        return new ActivitySettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
                }
                // The user-info and both fragment layouts use binding classes without the Impl
                // suffix, unlike the other five activity layouts.
                case LAYOUT_USERINFO: {
                    if ("layout/activity_user_info_0".equals(tag)) {
                        return new UserInfoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
                }
                case LAYOUT_MINE: {
                    if ("layout/fragment_mine_0".equals(tag)) {
                        return new MineBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
                }
                case LAYOUT_TIMEHOURMINUTE: {
                    if ("layout/fragment_time_hour_minute_0".equals(tag)) {
                        return new TimeHourMinuteBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_time_hour_minute is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    /**
     * A null or empty array returns null before any lookup. For a mapped layout the first view's
     * tag is checked, but no binding is built, so every path returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse of the tags that getDataBinder checks: layout/activity_main_0 yields
     * R.layout.activity_main, and a null or unknown tag yields 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Ids 0 and 1 give _all and onClickEvent, matching BindingIds; SparseArray.get returns null
     * for any other id.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Builds a fresh list on each call with one mapper per dependency module; the capacity of 9
     * matches the nine entries, so the list never grows.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
        result.add(new com.amap.locationlib.DataBinderMapperImpl());
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.priviro.bc_base.DataBinderMapperImpl());
        result.add(new com.garbenor.download.DataBinderMapperImpl());
        result.add(new com.umeng.sdk.DataBinderMapperImpl());
        result.add(new com.valrinor.framework.DataBinderMapperImpl());
        result.add(new io.rong.contactcard.DataBinderMapperImpl());
        result.add(new io.rong.imkit.DataBinderMapperImpl());
        result.add(new io.rong.imlib.DataBinderMapperImpl());
        return result;
    }

    /**
     * Nested holder classes keep these tables from being built until the first lookup that needs
     * them.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(3);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "onClickEvent");
        }
    }

    /**
     * Must hold the same tags that getDataBinder compares against, one for each layout in
     * layoutIdMap, or getLayoutId and getDataBinder will disagree.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

        static {
            sKeys.put("layout/activity_edit_user_0", R.layout.activity_edit_user);
            sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_service_center_0", R.layout.activity_service_center);
            sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
            sKeys.put("layout/activity_user_info_0", R.layout.activity_user_info);
            sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
            sKeys.put("layout/fragment_time_hour_minute_0", R.layout.fragment_time_hour_minute);
        }
    }
}
