/*
 * Resolves data-binding objects for this module's layouts. A static block fills two maps: layout
 * id to a small code, and root tag to layout id. getDataBinder turns a layout id into a code,
 * checks the inflated root's tag against the tag that code expects, and only then builds the
 * matching Impl class. getLayoutId answers the reverse question from a tag. convertBrIdToString
 * names the two variable ids in BR. collectDependencies chains to the base-adapters mapper.
 */
package com.priviro.contacts;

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
     * Maps a layout resource id to a code from 1 to 31 that selects a case in getDataBinder.
     * SparseIntArray.get returns 0 for an absent key, so 0 means "not one of these layouts". That
     * is why no layout may be given code 0.
     */
    private static final SparseIntArray LAYOUT_CODES = new SparseIntArray(31);
    /**
     * Maps a root tag to a layout resource id and is used only by getLayoutId. Every key is the
     * layout's name wrapped as "layout/<name>_0".
     */
    private static final HashMap<String, Integer> TAG_TO_LAYOUT = new HashMap<>();

    static {
        // Each layout is registered in both maps. A new layout needs both puts, a fresh code, and
        // a case with the same code and tag string in getDataBinder; otherwise lookups by id or by
        // tag miss it. If two layouts shared a code, the second would reach the first layout's
        // case, fail its tag check and throw.
        LAYOUT_CODES.put(R.layout.activity_choose_friend, 1);
        TAG_TO_LAYOUT.put("layout/activity_choose_friend_0", R.layout.activity_choose_friend);
        LAYOUT_CODES.put(R.layout.activity_group_info, 2);
        TAG_TO_LAYOUT.put("layout/activity_group_info_0", R.layout.activity_group_info);
        LAYOUT_CODES.put(R.layout.activity_send_posting, 3);
        TAG_TO_LAYOUT.put("layout/activity_send_posting_0", R.layout.activity_send_posting);
        LAYOUT_CODES.put(R.layout.activity_topic_details, 4);
        TAG_TO_LAYOUT.put("layout/activity_topic_details_0", R.layout.activity_topic_details);
        LAYOUT_CODES.put(R.layout.activity_user_details_info, 5);
        TAG_TO_LAYOUT.put("layout/activity_user_details_info_0", R.layout.activity_user_details_info);
        LAYOUT_CODES.put(R.layout.comment_view, 6);
        TAG_TO_LAYOUT.put("layout/comment_view_0", R.layout.comment_view);
        LAYOUT_CODES.put(R.layout.dialog_forbidden, 7);
        TAG_TO_LAYOUT.put("layout/dialog_forbidden_0", R.layout.dialog_forbidden);
        LAYOUT_CODES.put(R.layout.dialog_message_reminder, 8);
        TAG_TO_LAYOUT.put("layout/dialog_message_reminder_0", R.layout.dialog_message_reminder);
        LAYOUT_CODES.put(R.layout.dialog_report, 9);
        TAG_TO_LAYOUT.put("layout/dialog_report_0", R.layout.dialog_report);
        LAYOUT_CODES.put(R.layout.item_layout_search_group, 10);
        TAG_TO_LAYOUT.put("layout/item_layout_search_group_0", R.layout.item_layout_search_group);
        LAYOUT_CODES.put(R.layout.item_photo_layout, 11);
        TAG_TO_LAYOUT.put("layout/item_photo_layout_0", R.layout.item_photo_layout);
        LAYOUT_CODES.put(R.layout.item_user_circle, 12);
        TAG_TO_LAYOUT.put("layout/item_user_circle_0", R.layout.item_user_circle);
        // Codes follow registration order, not names. activity_user_remark gets 13, and its
        // binding class is UserRemarkBindingImpl, which is not named after the layout.
        LAYOUT_CODES.put(R.layout.activity_user_remark, 13);
        TAG_TO_LAYOUT.put("layout/activity_user_remark_0", R.layout.activity_user_remark);
        LAYOUT_CODES.put(R.layout.activity_add_friend, 14);
        TAG_TO_LAYOUT.put("layout/activity_add_friend_0", R.layout.activity_add_friend);
        LAYOUT_CODES.put(R.layout.activity_group_manager, 15);
        TAG_TO_LAYOUT.put("layout/activity_group_manager_0", R.layout.activity_group_manager);
        LAYOUT_CODES.put(R.layout.fragment_circle, 16);
        TAG_TO_LAYOUT.put("layout/fragment_circle_0", R.layout.fragment_circle);
        LAYOUT_CODES.put(R.layout.fragment_contact, 17);
        TAG_TO_LAYOUT.put("layout/fragment_contact_0", R.layout.fragment_contact);
        LAYOUT_CODES.put(R.layout.activity_more_setting, 18);
        TAG_TO_LAYOUT.put("layout/activity_more_setting_0", R.layout.activity_more_setting);
        LAYOUT_CODES.put(R.layout.activity_group_name, 19);
        TAG_TO_LAYOUT.put("layout/activity_group_name_0", R.layout.activity_group_name);
        LAYOUT_CODES.put(R.layout.activity_group_notice, 20);
        TAG_TO_LAYOUT.put("layout/activity_group_notice_0", R.layout.activity_group_notice);
        LAYOUT_CODES.put(R.layout.activity_group_userinfo, 21);
        TAG_TO_LAYOUT.put("layout/activity_group_userinfo_0", R.layout.activity_group_userinfo);
        LAYOUT_CODES.put(R.layout.activity_report_other, 22);
        TAG_TO_LAYOUT.put("layout/activity_report_other_0", R.layout.activity_report_other);
        LAYOUT_CODES.put(R.layout.item_layout_contact, 23);
        TAG_TO_LAYOUT.put("layout/item_layout_contact_0", R.layout.item_layout_contact);
        LAYOUT_CODES.put(R.layout.item_layout_member, 24);
        TAG_TO_LAYOUT.put("layout/item_layout_member_0", R.layout.item_layout_member);
        LAYOUT_CODES.put(R.layout.item_layout_search_contact, 25);
        TAG_TO_LAYOUT.put("layout/item_layout_search_contact_0", R.layout.item_layout_search_contact);
        // item_dynamic_image_layout gets 26. Its binding is DynamicImageItemBindingImpl, the
        // DynamicImageItemBinding type that DynamicImageAdapter casts holder bindings to.
        LAYOUT_CODES.put(R.layout.item_dynamic_image_layout, 26);
        TAG_TO_LAYOUT.put("layout/item_dynamic_image_layout_0", R.layout.item_dynamic_image_layout);
        LAYOUT_CODES.put(R.layout.item_dynamic_layout, 27);
        TAG_TO_LAYOUT.put("layout/item_dynamic_layout_0", R.layout.item_dynamic_layout);
        LAYOUT_CODES.put(R.layout.item_fans_layout, 28);
        TAG_TO_LAYOUT.put("layout/item_fans_layout_0", R.layout.item_fans_layout);
        LAYOUT_CODES.put(R.layout.item_hudgens_layout, 29);
        TAG_TO_LAYOUT.put("layout/item_hudgens_layout_0", R.layout.item_hudgens_layout);
        LAYOUT_CODES.put(R.layout.item_child_comment, 30);
        TAG_TO_LAYOUT.put("layout/item_child_comment_0", R.layout.item_child_comment);
        // 31 is the highest code the switch handles; a new layout would take 32 with its own case.
        LAYOUT_CODES.put(R.layout.item_comment_mine_layout, 31);
        TAG_TO_LAYOUT.put("layout/item_comment_mine_layout_0", R.layout.item_comment_mine_layout);
    }

    /**
     * Works in two steps: layout id to code, then a code-specific tag check before construction.
     * The tag check catches a view inflated from a different layout than the id claims.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.fragment_contact gives 17. Any id not put above gives 0.
        int code = LAYOUT_CODES.get(layoutId);
        // Null tells the caller this mapper does not handle the layout; nothing is checked or
        // thrown for unknown ids.
        if (code == 0) {
            return null;
        }
        Object tag = view.getTag();
        // A known layout whose root carries no tag is an error, not a miss, so it throws instead
        // of returning null.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case compares its expected tag with equals, so a non-String tag also fails the
        // check. A mismatch throws IllegalArgumentException naming the layout and the received
        // tag.
        switch (code) {
            // Example: id activity_choose_friend with tag "layout/activity_choose_friend_0" builds
            // ActivityChooseFriendBindingImpl. The same id with tag "layout/activity_group_info_0"
            // throws instead.
            case 1:
                if ("layout/activity_choose_friend_0".equals(tag)) {
                    return new com.priviro.contacts.databinding.ActivityChooseFriendBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_choose_friend is invalid. Received: " + tag);
            case 2:
                if ("layout/activity_group_info_0".equals(tag)) {
                    return new com.priviro.contacts.databinding.ActivityGroupInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_group_info is invalid. Received: " + tag);
            case 3:
                if ("layout/activity_send_posting_0".equals(tag)) {
                    return new com.priviro.contacts.databinding.ActivitySendPostingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_send_posting is invalid. Received: " + tag);
            case 4:
                if ("layout/activity_topic_details_0".equals(tag)) {
                    return new com.priviro.contacts.databinding.ActivityTopicDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_topic_details is invalid. Received: " + tag);
            case 5:
                if ("layout/activity_user_details_info_0".equals(tag)) {
                    return new com.priviro.contacts.databinding.ActivityUserDetailsInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_user_details_info is invalid. Received: " + tag);
            case 6:
                if ("layout/comment_view_0".equals(tag)) {
                    return new com.priviro.contacts.databinding.CommentViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for comment_view is invalid. Received: " + tag);
            case 7:
                if ("layout/dialog_forbidden_0".equals(tag)) {
                    return new com.priviro.contacts.databinding.DialogForbiddenBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_forbidden is invalid. Received: " + tag);
            case 8:
                if ("layout/dialog_message_reminder_0".equals(tag)) {
                    return new com.priviro.contacts.databinding.DialogMessageReminderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_message_reminder is invalid. Received: " + tag);
            case 9:
                if ("layout/dialog_report_0".equals(tag)) {
                    return new com.priviro.contacts.databinding.DialogReportBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_report is invalid. Received: " + tag);
            case 10:
                if ("layout/item_layout_search_group_0".equals(tag)) {
                    return new com.priviro.contacts.databinding.ItemLayoutSearchGroupBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_layout_search_group is invalid. Received: " + tag);
            case 11:
                if ("layout/item_photo_layout_0".equals(tag)) {
                    return new com.priviro.contacts.databinding.ItemPhotoLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_photo_layout is invalid. Received: " + tag);
            case 12:
                if ("layout/item_user_circle_0".equals(tag)) {
                    return new com.priviro.contacts.databinding.ItemUserCircleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_user_circle is invalid. Received: " + tag);
            // The tag check uses the layout name, activity_user_remark, while the class built is
            // UserRemarkBindingImpl.
            case 13:
                if ("layout/activity_user_remark_0".equals(tag)) {
                    return new com.priviro.contacts.databinding.UserRemarkBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_user_remark is invalid. Received: " + tag);
            case 14:
                if ("layout/activity_add_friend_0".equals(tag)) {
                    return new com.priviro.contacts.databinding.ActivityAddFriendBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_add_friend is invalid. Received: " + tag);
            case 15:
                if ("layout/activity_group_manager_0".equals(tag)) {
                    return new com.priviro.contacts.databinding.ActivityGroupManagerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_group_manager is invalid. Received: " + tag);
            case 16:
                if ("layout/fragment_circle_0".equals(tag)) {
                    return new com.priviro.contacts.databinding.FragmentCircleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_circle is invalid. Received: " + tag);
            // Example: the contact tab's fragment_contact root, tagged
            // "layout/fragment_contact_0", resolves here to FragmentContactBindingImpl.
            case 17:
                if ("layout/fragment_contact_0".equals(tag)) {
                    return new com.priviro.contacts.databinding.FragmentContactBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_contact is invalid. Received: " + tag);
            case 18:
                if ("layout/activity_more_setting_0".equals(tag)) {
                    return new com.priviro.contacts.databinding.ActivityMoreSettingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_more_setting is invalid. Received: " + tag);
            case 19:
                if ("layout/activity_group_name_0".equals(tag)) {
                    return new com.priviro.contacts.databinding.ActivityGroupNameBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_group_name is invalid. Received: " + tag);
            case 20:
                if ("layout/activity_group_notice_0".equals(tag)) {
                    return new com.priviro.contacts.databinding.ActivityGroupNoticeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_group_notice is invalid. Received: " + tag);
            case 21:
                if ("layout/activity_group_userinfo_0".equals(tag)) {
                    return new com.priviro.contacts.databinding.ActivityGroupUserinfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_group_userinfo is invalid. Received: " + tag);
            case 22:
                if ("layout/activity_report_other_0".equals(tag)) {
                    return new com.priviro.contacts.databinding.ActivityReportOtherBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_report_other is invalid. Received: " + tag);
            case 23:
                if ("layout/item_layout_contact_0".equals(tag)) {
                    return new com.priviro.contacts.databinding.ItemLayoutContactBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_layout_contact is invalid. Received: " + tag);
            case 24:
                if ("layout/item_layout_member_0".equals(tag)) {
                    return new com.priviro.contacts.databinding.ItemLayoutMemberBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_layout_member is invalid. Received: " + tag);
            case 25:
                if ("layout/item_layout_search_contact_0".equals(tag)) {
                    return new com.priviro.contacts.databinding.ItemLayoutSearchContactBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_layout_search_contact is invalid. Received: " + tag);
            // Here too the binding class name, DynamicImageItemBindingImpl, differs from the
            // layout name checked in the tag.
            case 26:
                if ("layout/item_dynamic_image_layout_0".equals(tag)) {
                    return new com.priviro.contacts.databinding.DynamicImageItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_dynamic_image_layout is invalid. Received: " + tag);
            case 27:
                if ("layout/item_dynamic_layout_0".equals(tag)) {
                    return new com.priviro.contacts.databinding.ItemDynamicLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_dynamic_layout is invalid. Received: " + tag);
            case 28:
                if ("layout/item_fans_layout_0".equals(tag)) {
                    return new com.priviro.contacts.databinding.ItemFansLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_fans_layout is invalid. Received: " + tag);
            case 29:
                if ("layout/item_hudgens_layout_0".equals(tag)) {
                    return new com.priviro.contacts.databinding.ItemHudgensLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_hudgens_layout is invalid. Received: " + tag);
            case 30:
                if ("layout/item_child_comment_0".equals(tag)) {
                    return new com.priviro.contacts.databinding.ItemChildCommentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_child_comment is invalid. Received: " + tag);
            case 31:
                if ("layout/item_comment_mine_layout_0".equals(tag)) {
                    return new com.priviro.contacts.databinding.ItemCommentMineLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_comment_mine_layout is invalid. Received: " + tag);
        }
        // Reached only by a nonzero code with no case. Since codes 1 through 31 all have cases,
        // the maps above never lead here.
        return null;
    }

    /**
     * Layouts bound across several root views are not handled: this overload returns null for any
     * id.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both give 0, the same "not found" value LAYOUT_CODES uses.
        // Example: "layout/comment_view_0" gives R.layout.comment_view.
        Integer layoutId = tag == null ? null : TAG_TO_LAYOUT.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only two variable ids have names: BR.onClickEvent (1) maps to "onClickEvent" and BR.ALL
        // (0) maps to "_all". Any other id gives null.
        return localId == BR.onClickEvent ? "onClickEvent" : localId == BR.ALL ? "_all" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The returned list holds exactly one mapper and cannot be modified.
        return Collections.<DataBinderMapper>singletonList(
            new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
}
