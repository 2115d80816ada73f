/*
 * Collects the path strings that ARouter routes use, so callers and route targets share one
 * spelling. ARouter treats the first path segment as the route group, so each prefix such as
 * /contacts, /mine, /chat or /account names the group loaded for those routes. Paths are matched
 * as exact strings: editing one here without its target, or giving two targets the same path,
 * breaks navigation.
 */
package com.priviro.bc_base.router;

/**
 * 路由常量
 */
public class RoutePaths {
	public static final String CONTACTS_USER_REMARK_ACTIVITY = "/contacts/user_remark_activity";//修改备注名
	public static final String CONTACTS_GROUP_SEARCH_ACTIVITY = "/contacts/group_search_activity";//群组搜索
	public static final String CONTACTS_CIRCLE_FRAGMENT = "/contacts/circle_fragment";//朋友圈
	public static final String CONTACTS_MINE_TOPIC = "/contacts/mine_topic";//我的动态
	public static final String CONTACTS_MINE_FOLLOW = "/contacts/mine_follow";// 我的关注
	/**
	 * Fetched by RouteFragments.getMineFragment and navigated by openMineFragment.
	 */
	public static final String MINE_FRAGMENT = "/mine/mine_fragment";//我的
	public static final String MINE_EDIT_USER_ACTIVITY = "/mine/edit_user_activity";//编辑个人信息
	public static final String MINE_USER_INFO_ACTIVITY = "/mine/user_info_activity";//个人信息详情
	public static final String MINE_SETTING_ACTIVITY = "/mine/setting_activity";//设置
	public static final String MINE_FEEDBACK_ACTIVITY = "/mine/feedback_activity";
	public static final String MINE_SERVICE_CENTER_ACTIVITY = "/mine/service_center_activity";
	public static final String APP_MAIN_ACTIVITY = "/app/main_activity";
	/**
	 * The /account group holds the login, registration, password and profile-completion screens
	 * below.
	 */
	public static final String ACCOUNT_LOGIN_ACTIVITY = "/account/login_activity";//登录
	public static final String ACCOUNT_REGISTER_ACTIVITY = "/account/register_activity";//注册
	public static final String ACCOUNT_FORGET_PASSWORD_ACTIVITY = "/account/forget_password_activity";//忘记密码
	public static final String ACCOUNT_MODIFY_PASSWORD_ACTIVITY = "/account/modify_password_activity";//修改密码 密码设置
	public static final String ACCOUNT_PERFECT_INF_ACTIVITY = "/account/perfect_inf_activity";//完善个人信息
	/**
	 * Bound to GsonSerializationService, which ARouter uses to turn objects into JSON and back.
	 */
	public static final String JSON_SERVICE = "/base/json_service";
	/**
	 * Used by RouteFragments.getChatFragment.
	 */
	public static final String CHAT_CHAT_FRAGMENT = "/chat/chat_fragment";
	public static final String CHAT_RONG_SERVICE = "/chat/rong_service";
	public static final String CHAT_CHAT_PICTURE_ACTIVITY = "/chat/chat_picture_activity";//图片查看
	public static final String CHAT_FORWARD_ACTIVITY = "/chat/forward_activity";//转发
	public static final String CHAT_SEARCH_CHAT_RECORD_ACTIVITY = "/chat/search_chat_record_activity";//搜索聊天记录
	public static final String CHAT_VIBRATION_DETAILS_ACTIVITY = "/chat/vibration_details_activity";
	public static final String CHAT_COLLECTION_ACTIVITY = "/chat/collection_activity";//我的收藏
	/**
	 * Used by RouteFragments.getContactsFragment.
	 */
	public static final String CONTACTS_CONTACTS_FRAGMENT = "/contacts/contacts_fragment";
	public static final String CONTACTS_CHOOSE_FRIEND_ACTIVITY = "/contacts/choose_friend_activity";//选择好友
	public static final String CONTACTS_CAPTURE_ACTIVITY = "/contacts/capture_activity";
	public static final String CONTACTS_ADD_FRIEND_ACTIVITY = "/contacts/add_friend_activity";//添加朋友
	/**
	 * The path keeps the mixed-case segment userInfo, and matching is case-sensitive, so callers
	 * must use this constant rather than retyping it.
	 */
	public static final String CONTACTS_USER_INFO_DETAILS_ACTIVITY = "/contacts/userInfo_details_activity";
	public static final String CONTACTS_MORE_SETTING_ACTIVITY = "/contacts/more_setting_activity";//更多设置
	public static final String CONTACTS_REPORT_OTHER_ACTIVITY = "/contacts/report_other_activity";//举报他人
	public static final String CONTACTS_GROUP_LIST_ACTIVITY = "/contacts/group_list_activity";
	public static final String CONTACTS_CREATE_GROUP_ACTIVITY = "/contacts/create_group_activity";//创建群组
	public static final String CONTACTS_PHONE_SEARCH_FRIEND_ACTIVITY = "/contacts/phone_search_friend_activity";//手机联系人搜索
	public static final String CONTACTS_PHONE_INVITATION_FRIEND_ACTIVITY = "/contacts/phone_invitation_friend_activity";//手机联系人添加
	public static final String CONTACTS_GROUP_INFO_ACTIVITY = "/contacts/group_info_activity";//群详情
	public static final String CONTACTS_GROUP_NOTICE_ACTIVITY = "/contacts/group_notice_activity";//群公告
	public static final String CONTACTS_GROUP_NAME_ACTIVITY = "/contacts/group_name_activity";
	public static final String CONTACTS_GROUP_MANAGER_ACTIVITY = "/contacts/group_manager_activity";//群管理
	public static final String CONTACTS_GROUP_MEMBER_ACTIVITY = "/contacts/group_member_activity";
	public static final String CONTACTS_SET_GROUP_ADMIN_ACTIVITY = "/contacts/set_group_admin_activity";//设置管理员
	public static final String CONTACTS_SEARCH_CONVERSATION_ACTIVITY = "/contacts/search_conversation_activity";// 查找消息
	public static final String CONTACTS_CONTACT_SEARCH_ACTIVITY = "/contacts/contact_search_activity";//联系人搜索
}
