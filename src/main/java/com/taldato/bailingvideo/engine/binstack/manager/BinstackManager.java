package com.taldato.bailingvideo.engine.binstack.manager;

import com.taldato.bailingvideo.engine.binstack.manager.client.ConnectionClient;

import java.io.IOException;

/**
 * Holds the engine's connection to its media server, which the brokers send on.
 */
public final class BinstackManager {

	private static final BinstackManager INSTANCE = new BinstackManager();

	private volatile ConnectionClient client;

	public static BinstackManager getInstance() {
		return INSTANCE;
	}

	/** null before the first connect */
	public ConnectionClient getClient() {
		return client;
	}

	/**
	 * Connects to the media server at host:port (from the app's settings); later requests go on
	 * this connection. An earlier connection stays open until its close().
	 */
	public ConnectionClient connect(String host, int port) throws IOException {
		client = new ConnectionClient(host, port);
		return client;
	}
}
