/*
 * Lists ImRongServiceImpl under the interface name com.priviro.bc_base.ImService.ImRongService, so
 * asking ARouter for that type yields this class; the path /chat/rong_service and the group "chat"
 * must match the chat group's entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.priviro.im.service.ImRongServiceImpl;

import java.util.Map;

/**
 * Providers of the im module, by the service interface they implement.
 */
public class ARouter$$Providers$$bc_im implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.priviro.bc_base.ImService.ImRongService", RouteMeta.build(RouteType.PROVIDER, ImRongServiceImpl.class, "/chat/rong_service", "chat", null, -1, -2147483648));
  }
}
