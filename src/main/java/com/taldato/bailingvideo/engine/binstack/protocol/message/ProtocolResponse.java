package com.taldato.bailingvideo.engine.binstack.protocol.message;

/**
 * The answer to a request, with the same sequence number, method and event, and a status.
 */
public class ProtocolResponse extends MessageBase {

	/** An empty response, to be read from the wire. */
	public ProtocolResponse() {
	}

	public ProtocolResponse(ProtocolMessage request, byte status) {
		this.seq = request.seq;
		this.method = request.method;
		this.event = request.event;
		this.status = status;
	}

	public byte getStatus() {
		return status;
	}
}
