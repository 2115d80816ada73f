package com.taldato.bailingvideo.engine.binstack.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The engine's key-value store for this process, e.g. "blink_uuid", the id this device joins
 * channels with.
 */
public final class LocalStorage {

	private static final LocalStorage INSTANCE = new LocalStorage();

	private final Map<String, String> values = new ConcurrentHashMap<>();

	public static LocalStorage getInstance() {
		return INSTANCE;
	}

	public String getString(String key) {
		return values.get(key);
	}

	public void putString(String key, String value) {
		values.put(key, value);
	}
}
