/*
 * Status codes a response carries, with readable text for each.
 */
package com.taldato.bailingvideo.engine.binstack.protocol.message;

/**
 * The status a response carries.
 */
public final class StatusCodes {

	public static final byte OK = 0;
	public static final byte BAD_REQUEST = 1;
	public static final byte UNAUTHORIZED = 2;
	public static final byte NOT_FOUND = 3;

	private static final String[] DESCRIPTIONS = { "ok", "bad request", "token refused", "not in the channel" };

	private StatusCodes() {
	}

	public static String getDescription(byte status) {
		// The status indexes DESCRIPTIONS: 3 gives its fourth entry, while 7 falls outside the
		// array and gives "unknown status 7".
		return status >= 0 && status < DESCRIPTIONS.length ? DESCRIPTIONS[status] : "unknown status " + status;
	}
}
