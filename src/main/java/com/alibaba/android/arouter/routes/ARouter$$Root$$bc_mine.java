package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.f;
import com.alibaba.android.arouter.facade.template.g;

import java.util.Map;

public class ARouter$$Root$$bc_mine implements g {

    @Override
    public void loadInto(Map<String, Class<? extends f>> routes) {
        // Only the "mine" key is added; a duplicate key replaces the earlier entry.
        routes.put("mine", ARouter$$Group$$mine.class);
    }
}
