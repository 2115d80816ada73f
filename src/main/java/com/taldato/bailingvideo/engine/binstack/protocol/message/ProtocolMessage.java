package com.taldato.bailingvideo.engine.binstack.protocol.message;

/**
 * A request: its method (3 channel, 16 whiteboard) and the event within that method.
 */
public class ProtocolMessage extends MessageBase {

	/** An empty request, to be read from the wire. */
	public ProtocolMessage() {
	}

	public ProtocolMessage(byte method, int event) {
		this.method = method;
		this.event = event;
	}
}
