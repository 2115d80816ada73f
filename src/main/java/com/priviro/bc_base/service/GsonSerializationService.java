/*
 * Lets ARouter convert objects to and from JSON through Gson, registered under the JSON service
 * path; each call builds a fresh Gson instance, so no state is shared between calls.
 */
package com.priviro.bc_base.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.priviro.bc_base.router.RoutePaths;
import com.google.gson.Gson;

import java.lang.reflect.Type;

@Route(path = RoutePaths.JSON_SERVICE)
public class GsonSerializationService implements SerializationService {
	@Override
	public <T> T json2Object(String input, Class<T> cls) {
		return new Gson().fromJson(input, cls);
	}

	@Override
	public String object2Json(Object instance) {
		return new Gson().toJson(instance);
	}

	/**
	 * Takes a Type rather than a Class, so generic targets such as a List of a given element class
	 * can be parsed.
	 */
	@Override
	public <T> T parseObject(String input, Type clazz) {
		return new Gson().fromJson(input, clazz);
	}

	@Override
	public void init(Context context) {
	}

}
