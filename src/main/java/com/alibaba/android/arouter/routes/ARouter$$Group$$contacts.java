/*
 * Fills group "contacts" with the contact module's screens, one fragment and twenty activities,
 * each put under its own path. It then hands the same atlas to ARouter$$Group$$contacts$$circle,
 * so the circle's three routes join the group in the same call. Every entry is built the same way,
 * so a new route is one more put with the path written twice and the group "contacts". Order
 * matters only for clashes: the circle's puts come last, so a path used by both would end up
 * pointing at the circle's class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.priviro.contacts.ContactFragment;
import com.priviro.contacts.ui.choose.ChooseFriendActivity;
import com.priviro.contacts.ui.friend.AddFriendActivity;
import com.priviro.contacts.ui.friend.MoreSettingActivity;
import com.priviro.contacts.ui.friend.PhoneSearchFriendActivity;
import com.priviro.contacts.ui.friend.UserDetailsActivity;
import com.priviro.contacts.ui.friend.UserRemarkActivity;
import com.priviro.contacts.ui.group.CreateGroupActivity;
import com.priviro.contacts.ui.group.GroupInfoActivity;
import com.priviro.contacts.ui.group.GroupListActivity;
import com.priviro.contacts.ui.group.GroupManagerActivity;
import com.priviro.contacts.ui.group.GroupNameActivity;
import com.priviro.contacts.ui.group.GroupNickActivity;
import com.priviro.contacts.ui.group.GroupNoticeActivity;
import com.priviro.contacts.ui.group.GroupUserInfoActivity;
import com.priviro.contacts.ui.group.SetGroupAdminActivity;
import com.priviro.contacts.ui.report.ReportOtherActivity;
import com.priviro.contacts.ui.search.ContactSearchActivity;
import com.priviro.contacts.ui.search.ConversationSearchActivity;
import com.priviro.contacts.ui.search.GroupSearchActivity;
import com.priviro.contacts.ui.zxing.CaptureActivity;

import java.util.Map;

/**
 * Routes of group "contacts" (the contacts module, and the circle's from ARouter$$Group$$contacts$$circle).
 */
public class ARouter$$Group$$contacts implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/contacts/add_friend_activity", RouteMeta.build(RouteType.ACTIVITY, AddFriendActivity.class, "/contacts/add_friend_activity", "contacts", null, -1, -2147483648));
    // The parameter map is null, as for every route in this group, so ARouter keeps no typed
    // parameter list for the scanner screen.
    atlas.put("/contacts/capture_activity", RouteMeta.build(RouteType.ACTIVITY, CaptureActivity.class, "/contacts/capture_activity", "contacts", null, -1, -2147483648));
    atlas.put("/contacts/choose_friend_activity", RouteMeta.build(RouteType.ACTIVITY, ChooseFriendActivity.class, "/contacts/choose_friend_activity", "contacts", null, -1, -2147483648));
    atlas.put("/contacts/contact_search_activity", RouteMeta.build(RouteType.ACTIVITY, ContactSearchActivity.class, "/contacts/contact_search_activity", "contacts", null, -1, -2147483648));
    // The only FRAGMENT route here: navigating to /contacts/contacts_fragment yields a fragment
    // object instead of a started screen, and callers must add it to a container themselves.
    atlas.put("/contacts/contacts_fragment", RouteMeta.build(RouteType.FRAGMENT, ContactFragment.class, "/contacts/contacts_fragment", "contacts", null, -1, -2147483648));
    atlas.put("/contacts/create_group_activity", RouteMeta.build(RouteType.ACTIVITY, CreateGroupActivity.class, "/contacts/create_group_activity", "contacts", null, -1, -2147483648));
    atlas.put("/contacts/group_info_activity", RouteMeta.build(RouteType.ACTIVITY, GroupInfoActivity.class, "/contacts/group_info_activity", "contacts", null, -1, -2147483648));
    atlas.put("/contacts/group_list_activity", RouteMeta.build(RouteType.ACTIVITY, GroupListActivity.class, "/contacts/group_list_activity", "contacts", null, -1, -2147483648));
    atlas.put("/contacts/group_manager_activity", RouteMeta.build(RouteType.ACTIVITY, GroupManagerActivity.class, "/contacts/group_manager_activity", "contacts", null, -1, -2147483648));
    // The path says group_member but the class is GroupUserInfoActivity; callers navigate by the
    // path string, so the path must stay as written.
    atlas.put("/contacts/group_member_activity", RouteMeta.build(RouteType.ACTIVITY, GroupUserInfoActivity.class, "/contacts/group_member_activity", "contacts", null, -1, -2147483648));
    atlas.put("/contacts/group_name_activity", RouteMeta.build(RouteType.ACTIVITY, GroupNameActivity.class, "/contacts/group_name_activity", "contacts", null, -1, -2147483648));
    atlas.put("/contacts/group_nick_activity", RouteMeta.build(RouteType.ACTIVITY, GroupNickActivity.class, "/contacts/group_nick_activity", "contacts", null, -1, -2147483648));
    atlas.put("/contacts/group_notice_activity", RouteMeta.build(RouteType.ACTIVITY, GroupNoticeActivity.class, "/contacts/group_notice_activity", "contacts", null, -1, -2147483648));
    atlas.put("/contacts/group_search_activity", RouteMeta.build(RouteType.ACTIVITY, GroupSearchActivity.class, "/contacts/group_search_activity", "contacts", null, -1, -2147483648));
    atlas.put("/contacts/more_setting_activity", RouteMeta.build(RouteType.ACTIVITY, MoreSettingActivity.class, "/contacts/more_setting_activity", "contacts", null, -1, -2147483648));
    atlas.put("/contacts/phone_search_friend_activity", RouteMeta.build(RouteType.ACTIVITY, PhoneSearchFriendActivity.class, "/contacts/phone_search_friend_activity", "contacts", null, -1, -2147483648));
    atlas.put("/contacts/report_other_activity", RouteMeta.build(RouteType.ACTIVITY, ReportOtherActivity.class, "/contacts/report_other_activity", "contacts", null, -1, -2147483648));
    // The path and the class name put the words in opposite order, search_conversation against
    // ConversationSearchActivity; only the path is used for lookup.
    atlas.put("/contacts/search_conversation_activity", RouteMeta.build(RouteType.ACTIVITY, ConversationSearchActivity.class, "/contacts/search_conversation_activity", "contacts", null, -1, -2147483648));
    atlas.put("/contacts/set_group_admin_activity", RouteMeta.build(RouteType.ACTIVITY, SetGroupAdminActivity.class, "/contacts/set_group_admin_activity", "contacts", null, -1, -2147483648));
    atlas.put("/contacts/userInfo_details_activity", RouteMeta.build(RouteType.ACTIVITY, UserDetailsActivity.class, "/contacts/userInfo_details_activity", "contacts", null, -1, -2147483648));
    atlas.put("/contacts/user_remark_activity", RouteMeta.build(RouteType.ACTIVITY, UserRemarkActivity.class, "/contacts/user_remark_activity", "contacts", null, -1, -2147483648));
    // Loads the circle routes into the same atlas after these; without this call,
    // /contacts/circle_fragment, /contacts/mine_follow and /contacts/mine_topic would not be found
    // even though their group is loaded.
    new ARouter$$Group$$contacts$$circle().loadInto(atlas);
  }
}
