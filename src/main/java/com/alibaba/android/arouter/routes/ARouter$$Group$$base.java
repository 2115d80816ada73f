/*
 * Registers GsonSerializationService as a PROVIDER route, so ARouter builds an object of it
 * instead of starting a screen; ARouter$$Providers$$bc_base lists the same class and path by
 * interface name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.priviro.bc_base.service.GsonSerializationService;

import java.util.Map;

/**
 * Routes of group "base".
 */
public class ARouter$$Group$$base implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/base/json_service", RouteMeta.build(RouteType.PROVIDER, GsonSerializationService.class, "/base/json_service", "base", null, -1, -2147483648));
  }
}
