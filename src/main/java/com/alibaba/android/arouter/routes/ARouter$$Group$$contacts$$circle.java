/*
 * Adds the circle's fragment and two activities to the atlas under group "contacts", although
 * their classes live in a separate package. ARouter$$Group$$contacts calls this loadInto after its
 * own puts, so these paths load with that group, and a key shared with it would replace the
 * contacts entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.priviro.circle.CircleFragment;
import com.priviro.circle.activity.MineFollowActivity;
import com.priviro.circle.activity.MineTopicActivity;

import java.util.Map;

/**
 * The circle's routes in group "contacts"; ARouter$$Group$$contacts loads them with its own.
 */
public class ARouter$$Group$$contacts$$circle implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/contacts/circle_fragment", RouteMeta.build(RouteType.FRAGMENT, CircleFragment.class, "/contacts/circle_fragment", "contacts", null, -1, -2147483648));
    atlas.put("/contacts/mine_follow", RouteMeta.build(RouteType.ACTIVITY, MineFollowActivity.class, "/contacts/mine_follow", "contacts", null, -1, -2147483648));
    atlas.put("/contacts/mine_topic", RouteMeta.build(RouteType.ACTIVITY, MineTopicActivity.class, "/contacts/mine_topic", "contacts", null, -1, -2147483648));
  }
}
