/*
 * Registers the "mine" group: one fragment and five activities, each put under its own path for
 * ARouter to resolve once the group is loaded. Only the edit screen declares route parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.priviro.mine.MineFragment;
import com.priviro.mine.ServiceCenterActivity;
import com.priviro.mine.setting.FeedbackActivity;
import com.priviro.mine.setting.SettingActivity;
import com.priviro.mine.userinfo.EditUserInfoActivity;
import com.priviro.mine.userinfo.UserInfoActivity;

import java.util.Map;

/**
 * Routes of group "mine".
 */
public class ARouter$$Group$$mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The anonymous HashMap declares three route parameters, action, content and key, each with
    // type code 8; a parameter left out of this map has no type entry for the route, so a new one
    // must be added here with its code.
    atlas.put("/mine/edit_user_activity", RouteMeta.build(RouteType.ACTIVITY, EditUserInfoActivity.class, "/mine/edit_user_activity", "mine", new java.util.HashMap<String, Integer>(){{put("action", 8); put("content", 8); put("key", 8); }}, -1, -2147483648));
    atlas.put("/mine/feedback_activity", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/mine/feedback_activity", "mine", null, -1, -2147483648));
    // A FRAGMENT route, so navigation returns the fragment object instead of starting a screen.
    atlas.put("/mine/mine_fragment", RouteMeta.build(RouteType.FRAGMENT, MineFragment.class, "/mine/mine_fragment", "mine", null, -1, -2147483648));
    atlas.put("/mine/service_center_activity", RouteMeta.build(RouteType.ACTIVITY, ServiceCenterActivity.class, "/mine/service_center_activity", "mine", null, -1, -2147483648));
    atlas.put("/mine/setting_activity", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/mine/setting_activity", "mine", null, -1, -2147483648));
    atlas.put("/mine/user_info_activity", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/mine/user_info_activity", "mine", null, -1, -2147483648));
  }
}
