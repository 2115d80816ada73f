package com.taldato.bailingvideo;

import com.taldato.bailingvideo.engine.binstack.protocol.message.StatusCodes;

/**
 * Turns the status of a refused request into the error code the engine reports to the app:
 * 1 unknown (no response, or a status this engine does not know), 2 no answer in time (given by
 * the brokers themselves), 3 bad request, 4 token refused, 5 not in the channel.
 */
public final class ErrorMapper {

	private ErrorMapper() {
	}

	public static int toErrorCode(byte status) {
		switch (status) {
		case StatusCodes.BAD_REQUEST:
			return 3;
		case StatusCodes.UNAUTHORIZED:
			return 4;
		case StatusCodes.NOT_FOUND:
			return 5;
		default:
			return 1;
		}
	}
}
