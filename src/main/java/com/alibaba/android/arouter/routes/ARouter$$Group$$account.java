/*
 * Registers the five account screens with ARouter: loadInto puts one ACTIVITY RouteMeta per path
 * into the shared atlas, each naming the activity to start, the path again and the group. The map
 * key, the path argument and the group "account" must agree, because navigation finds a route by
 * its exact key and the group decides which loader owns it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.priviro.account.ForgetPasswordActivity;
import com.priviro.account.LoginActivity;
import com.priviro.account.ModifyPasswordActivity;
import com.priviro.account.PerfectInfoActivity;
import com.priviro.account.RegisterActivity;

import java.util.Map;

/**
 * Routes of group "account".
 */
public class ARouter$$Group$$account implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/account/forget_password_activity", RouteMeta.build(RouteType.ACTIVITY, ForgetPasswordActivity.class, "/account/forget_password_activity", "account", null, -1, -2147483648));
    atlas.put("/account/login_activity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/account/login_activity", "account", null, -1, -2147483648));
    atlas.put("/account/modify_password_activity", RouteMeta.build(RouteType.ACTIVITY, ModifyPasswordActivity.class, "/account/modify_password_activity", "account", null, -1, -2147483648));
    // The path reads perfect_inf while the class is PerfectInfoActivity; callers navigate by this
    // exact string, so it must stay as written.
    atlas.put("/account/perfect_inf_activity", RouteMeta.build(RouteType.ACTIVITY, PerfectInfoActivity.class, "/account/perfect_inf_activity", "account", null, -1, -2147483648));
    atlas.put("/account/register_activity", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/account/register_activity", "account", null, -1, -2147483648));
  }
}
