/*
 * Registers the single main activity under /app/main_activity in group "app", with no parameter
 * map, priority -1 and an extra value of Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garbenor.priviro.MainActivity;

import java.util.Map;

/**
 * Routes of group "app".
 */
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app/main_activity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/main_activity", "app", null, -1, -2147483648));
  }
}
