/*
 * Adds one entry to ARouter's root route table, mapping the group name "chat" to its group class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$bc_im implements IRouteRoot {

    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        // Map.put replaces any class already stored under "chat".
        routes.put("chat", ARouter$$Group$$chat.class);
    }
}
