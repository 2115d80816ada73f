/*
 * Lets data binding turn an inflated view of one of this module's twelve layouts into its binding
 * class. The static block fills two lookups that are kept in step. LAYOUT_CODES maps a layout id
 * to a case number from 1 to 12, and TAG_TO_LAYOUT maps a root tag string to a layout id.
 * getDataBinder uses the first lookup to pick a case and then checks the view's tag before it
 * builds the binding; getLayoutId uses the second for the reverse direction.
 */
package com.priviro.im;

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
     * The initial capacity of 12 matches the number of layouts put below. A layout id that is not
     * in here reads back as 0.
     */
    private static final SparseIntArray LAYOUT_CODES = new SparseIntArray(12);
    /**
     * Keys have the form layout/<name>_0, which is the tag that getDataBinder expects on a bound
     * layout's root view.
     */
    private static final HashMap<String, Integer> TAG_TO_LAYOUT = new HashMap<>();

    static {
        // Each layout is entered twice, once in each lookup. Adding a layout needs a new code
        // here, the matching TAG_TO_LAYOUT entry, and a case with the same code in getDataBinder.
        LAYOUT_CODES.put(R.layout.activity_chat, 1);
        TAG_TO_LAYOUT.put("layout/activity_chat_0", R.layout.activity_chat);
        LAYOUT_CODES.put(R.layout.activity_forword, 2);
        TAG_TO_LAYOUT.put("layout/activity_forword_0", R.layout.activity_forword);
        LAYOUT_CODES.put(R.layout.activity_picture_preview, 3);
        TAG_TO_LAYOUT.put("layout/activity_picture_preview_0", R.layout.activity_picture_preview);
        LAYOUT_CODES.put(R.layout.item_user_image, 4);
        TAG_TO_LAYOUT.put("layout/item_user_image_0", R.layout.item_user_image);
        LAYOUT_CODES.put(R.layout.activity_vibration_detail, 5);
        TAG_TO_LAYOUT.put("layout/activity_vibration_detail_0", R.layout.activity_vibration_detail);
        LAYOUT_CODES.put(R.layout.fragment_forward_chat, 6);
        TAG_TO_LAYOUT.put("layout/fragment_forward_chat_0", R.layout.fragment_forward_chat);
        LAYOUT_CODES.put(R.layout.item_chart_time, 7);
        TAG_TO_LAYOUT.put("layout/item_chart_time_0", R.layout.item_chart_time);
        LAYOUT_CODES.put(R.layout.item_chart_pic, 8);
        TAG_TO_LAYOUT.put("layout/item_chart_pic_0", R.layout.item_chart_pic);
        LAYOUT_CODES.put(R.layout.item_collect_text, 9);
        TAG_TO_LAYOUT.put("layout/item_collect_text_0", R.layout.item_collect_text);
        LAYOUT_CODES.put(R.layout.item_collect_image, 10);
        TAG_TO_LAYOUT.put("layout/item_collect_image_0", R.layout.item_collect_image);
        LAYOUT_CODES.put(R.layout.item_collect_voice, 11);
        TAG_TO_LAYOUT.put("layout/item_collect_voice_0", R.layout.item_collect_voice);
        LAYOUT_CODES.put(R.layout.item_collect_sight, 12);
        TAG_TO_LAYOUT.put("layout/item_collect_sight_0", R.layout.item_collect_sight);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, which is why the codes start at 1.
        int code = LAYOUT_CODES.get(layoutId);
        if (code == 0) {
            // A layout that is not in this table gives null here, not an exception.
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            // A view of a known layout with no tag is an error, not a null result.
            throw new RuntimeException("view must have a tag");
        }
        switch (code) {
            case 1:
                // For example, a view inflated from activity_chat has code 1 and tag
                // layout/activity_chat_0, so it gets ActivityChatBindingImpl. The same layout id
                // with any other tag throws IllegalArgumentException, which names the tag it
                // received.
                if ("layout/activity_chat_0".equals(tag)) {
                    return new com.priviro.im.databinding.ActivityChatBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
            case 2:
                if ("layout/activity_forword_0".equals(tag)) {
                    return new com.priviro.im.databinding.ActivityForwordBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_forword is invalid. Received: " + tag);
            case 3:
                if ("layout/activity_picture_preview_0".equals(tag)) {
                    return new com.priviro.im.databinding.ActivityPicturePreviewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_picture_preview is invalid. Received: " + tag);
            case 4:
                if ("layout/item_user_image_0".equals(tag)) {
                    return new com.priviro.im.databinding.ItemUserImageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_user_image is invalid. Received: " + tag);
            case 5:
                if ("layout/activity_vibration_detail_0".equals(tag)) {
                    return new com.priviro.im.databinding.ActivityVibrationDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_vibration_detail is invalid. Received: " + tag);
            case 6:
                if ("layout/fragment_forward_chat_0".equals(tag)) {
                    return new com.priviro.im.databinding.FragmentForwardChatBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_forward_chat is invalid. Received: " + tag);
            case 7:
                if ("layout/item_chart_time_0".equals(tag)) {
                    return new com.priviro.im.databinding.ItemChartTimeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chart_time is invalid. Received: " + tag);
            case 8:
                if ("layout/item_chart_pic_0".equals(tag)) {
                    return new com.priviro.im.databinding.ItemChartPicBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chart_pic is invalid. Received: " + tag);
            case 9:
                if ("layout/item_collect_text_0".equals(tag)) {
                    return new com.priviro.im.databinding.ItemCollectTextBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_collect_text is invalid. Received: " + tag);
            case 10:
                if ("layout/item_collect_image_0".equals(tag)) {
                    return new com.priviro.im.databinding.ItemCollectImageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_collect_image is invalid. Received: " + tag);
            case 11:
                if ("layout/item_collect_voice_0".equals(tag)) {
                    return new com.priviro.im.databinding.ItemCollectVoiceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_collect_voice is invalid. Received: " + tag);
            case 12:
                if ("layout/item_collect_sight_0".equals(tag)) {
                    return new com.priviro.im.databinding.ItemCollectSightBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_collect_sight is invalid. Received: " + tag);
        }
        // Reached only for a code that has no case, and the table above holds none.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The form that takes several root views returns null for every layout id here.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unknown tag gives 0. For example, layout/item_chart_pic_0 gives the
        // item_chart_pic layout id.
        Integer layoutId = tag == null ? null : TAG_TO_LAYOUT.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only this module's two BR ids have names: onClickEvent (1) gives "onClickEvent", ALL (0)
        // gives "_all", and any other id gives null.
        return localId == BR.onClickEvent ? "onClickEvent" : localId == BR.ALL ? "_all" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Lists the mapper from the data-binding baseAdapters package as this mapper's one
        // dependency.
        return Collections.<DataBinderMapper>singletonList(
            new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
}
