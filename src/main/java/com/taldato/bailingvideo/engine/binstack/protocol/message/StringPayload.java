/*
 * Wraps one string carried as a message payload.
 */
package com.taldato.bailingvideo.engine.binstack.protocol.message;

/**
 * A text payload of a message.
 */
public class StringPayload {

	private final String string;

	/**
	 * May be null; MessageBase sends null as length -1.
	 */
	public StringPayload(String string) {
		this.string = string;
	}

	public String getString() {
		return string;
	}

	@Override
	public String toString() {
		return string;
	}
}
