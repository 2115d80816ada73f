/*
 * Adds one entry to ARouter's root route table, mapping the group name "mine" to the class for
 * that group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$bc_mine implements IRouteRoot {

    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        // Only the class object is stored; no group instance is created here.
        routes.put("mine", ARouter$$Group$$mine.class);
    }
}
