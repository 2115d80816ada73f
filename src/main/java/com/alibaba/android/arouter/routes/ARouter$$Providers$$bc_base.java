/*
 * Lists the serialization provider under the fully qualified name of ARouter's
 * SerializationService interface, so a lookup by that interface finds GsonSerializationService;
 * its path and group repeat the /base/json_service entry of group "base" and must stay equal to
 * it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.priviro.bc_base.service.GsonSerializationService;

import java.util.Map;

/**
 * Providers of the bc_base module, by the service interface they implement.
 */
public class ARouter$$Providers$$bc_base implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.alibaba.android.arouter.facade.service.SerializationService", RouteMeta.build(RouteType.PROVIDER, GsonSerializationService.class, "/base/json_service", "base", null, -1, -2147483648));
  }
}
