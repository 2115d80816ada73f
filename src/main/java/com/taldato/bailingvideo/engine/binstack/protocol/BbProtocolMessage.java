package com.taldato.bailingvideo.engine.binstack.protocol;

import com.taldato.bailingvideo.engine.binstack.protocol.message.ProtocolMessage;
import com.taldato.bailingvideo.engine.binstack.protocol.message.ProtocolResponse;

/**
 * A request in flight as its broker sees it: the request and, once the server has answered, the
 * response.
 */
public class BbProtocolMessage {

	private final ProtocolMessage request;
	private volatile ProtocolResponse response;

	public BbProtocolMessage(ProtocolMessage request) {
		this.request = request;
	}

	public ProtocolMessage getRequest() {
		return request;
	}

	public Method getMethod() {
		return new Method(request.getMethod());
	}

	/** null while no response has come */
	public ProtocolResponse getResponse() {
		return response;
	}

	public void setResponse(ProtocolResponse response) {
		this.response = response;
	}

	public static final class Method {
		private final byte code;

		Method(byte code) {
			this.code = code;
		}

		public boolean matches(byte code) {
			return this.code == code;
		}
	}
}
