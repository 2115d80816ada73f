package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.priviro.im.service.ImRongServiceImpl;

import java.util.Map;

/**
 * Routes of group "chat" whose classes are in the build.
 */
public class ARouter$$Group$$chat implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/chat/rong_service", RouteMeta.build(RouteType.PROVIDER, ImRongServiceImpl.class, "/chat/rong_service", "chat", null, -1, -2147483648));
  }
}
