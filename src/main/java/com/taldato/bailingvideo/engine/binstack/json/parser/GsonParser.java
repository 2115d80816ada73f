package com.taldato.bailingvideo.engine.binstack.json.parser;

import com.google.gson.Gson;

/**
 * JSON for the payloads the engine sends.
 */
public final class GsonParser {

	private static final Gson GSON = new Gson();

	private GsonParser() {
	}

	public static String moduleTojson(Object module) {
		return GSON.toJson(module);
	}
}
