package com.taldato.bailingvideo.engine.binstack.broker;

import com.taldato.bailingvideo.engine.binstack.manager.BinstackManager;
import com.taldato.bailingvideo.engine.binstack.manager.client.ConnectionClient;
import com.taldato.bailingvideo.engine.binstack.protocol.BbProtocolMessage;
import com.taldato.bailingvideo.engine.binstack.protocol.message.MessageBase;
import com.taldato.bailingvideo.engine.binstack.protocol.message.ProtocolMessage;
import com.taldato.bailingvideo.engine.binstack.protocol.message.ProtocolResponse;
import com.taldato.bailingvideo.engine.binstack.protocol.message.StringPayload;

/**
 * What every broker shares: building requests and sending them on the manager's connection. The
 * answers come back to onRespOK, or to onRespNotOk with one of the fail types below.
 */
public abstract class BaseBroker {

	/** the server answered with a status other than OK */
	public static final byte FAIL_STATUS = 1;
	/** the request could not be sent, or the connection closed before the answer */
	public static final byte FAIL_SEND = 2;
	/** no answer came in time */
	public static final byte FAIL_TIMEOUT = 3;

	protected BinstackManager manager;

	protected ProtocolMessage createRequest(byte method, int eventType) {
		return new ProtocolMessage(method, eventType);
	}

	protected void addHeader(ProtocolMessage request, byte key, String value) {
		request.putHeader(key, value);
	}

	protected void addHeader(ProtocolMessage request, byte key, int value) {
		request.putHeader(key, String.valueOf(value));
	}

	protected void setPayload(MessageBase message, StringPayload payload) {
		message.setPayload(payload);
	}

	/** Sends on the manager's connection; without a live one the request fails at once (FAIL_SEND). */
	protected void sendRequest(ProtocolMessage request) {
		ConnectionClient client = manager.getClient();
		if (client != null && client.isConnected()) {
			client.sender().prepare(request, this).send();
		} else {
			onRespNotOk(FAIL_SEND, new BbProtocolMessage(request));
		}
	}

	protected int getEventType(BbProtocolMessage msg) {
		return msg.getRequest().getEvent();
	}

	public abstract void onRespNotOk(byte failType, BbProtocolMessage msg);

	public abstract void onRespOK(BbProtocolMessage msg, ProtocolResponse response);
}
