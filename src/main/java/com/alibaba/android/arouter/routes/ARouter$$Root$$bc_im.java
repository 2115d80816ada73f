package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.f;
import com.alibaba.android.arouter.facade.template.g;

import java.util.Map;

public class ARouter$$Root$$bc_im implements g {

    @Override
    public void loadInto(Map<String, Class<? extends f>> routes) {
        // Only the "chat" key is added; a later put with this key replaces it.
        routes.put("chat", ARouter$$Group$$chat.class);
    }
}
