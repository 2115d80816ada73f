// Stand-in for the video engine's media server: answers ChannelBroker's binstack requests on a loopback port.
package com.taldato.bailingvideo.engine.binstack.server;

import com.taldato.bailingvideo.engine.binstack.protocol.message.ProtocolMessage;
import com.taldato.bailingvideo.engine.binstack.protocol.message.ProtocolResponse;
import com.taldato.bailingvideo.engine.binstack.protocol.message.StatusCodes;
import com.taldato.bailingvideo.engine.binstack.protocol.message.StringPayload;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps channels and their members in memory. A connection joins as the member named by its uuid
 * header (20), with the join payload as its name, the role header (10) as its type and header 22 as
 * its talk type; a join answers with all members. Leave, ping, talk-type, screen-sharing and
 * stream-type requests need the connection to be in the channel (else NOT_FOUND). A channel's
 * whiteboard (EWB) URL is made by the first "get"; a "query" answers it, or "" before.
 */
public class MediaServerStandIn implements Closeable {

	private final ServerSocket server;
	private final String token;
	private final Map<String, Map<String, JSONObject>> channels = new HashMap<>();
	private final Map<String, String> boards = new HashMap<>();

	/** Listens on a free loopback port; joins must carry this token. */
	public MediaServerStandIn(String token) throws IOException {
		this.token = token;
		server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		start(this::acceptConnections);
	}

	public int getPort() {
		return server.getLocalPort();
	}

	@Override
	public void close() throws IOException {
		server.close();
	}

	private static void start(Runnable r) {
		Thread t = new Thread(r, "media-server-stand-in");
		t.setDaemon(true);
		t.start();
	}

	private void acceptConnections() {
		try {
			while (true) {
				Socket socket = server.accept();
				start(() -> serve(socket));
			}
		} catch (IOException closed) {
		}
	}

	private void serve(Socket socket) {
		String[] member = new String[2]; // channel and user id this connection joined as
		try (Socket s = socket) {
			DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
			DataOutputStream out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
			while (true) {
				ProtocolMessage request = new ProtocolMessage();
				request.readFrom(in);
				answer(request, member).writeTo(out);
			}
		} catch (IOException gone) {
		} finally {
			synchronized (this) {
				if (member[0] != null) {
					members(member[0]).remove(member[1]);
				}
			}
		}
	}

	private Map<String, JSONObject> members(String channel) {
		return channels.computeIfAbsent(channel, c -> new LinkedHashMap<>());
	}

	private synchronized ProtocolResponse answer(ProtocolMessage request, String[] member) {
		String channel = request.getHeader((byte) 18);
		StringPayload payload = request.getPayload();
		try {
			if (channel == null) {
				return reply(request, StatusCodes.BAD_REQUEST, null);
			}
			if (request.getMethod() == 16 && (request.getEvent() == 1 || request.getEvent() == 3)) {
				if (request.getEvent() == 1) {
					boards.putIfAbsent(channel, "http://127.0.0.1:" + getPort() + "/ewb?channel=" + channel);
				}
				return reply(request, StatusCodes.OK, boards.containsKey(channel) ? boards.get(channel) : "");
			}
			if (request.getMethod() != 3) {
				return reply(request, StatusCodes.BAD_REQUEST, null);
			}
			if (request.getEvent() == 4) {
				if (!token.equals(request.getHeader((byte) 29))) {
					return reply(request, StatusCodes.UNAUTHORIZED, null);
				}
				String userId = request.getHeader((byte) 20);
				if (member[0] != null) {
					members(member[0]).remove(member[1]);
				}
				members(channel).put(userId, new JSONObject().put("userId", userId)
						.put("userName", payload == null ? "" : payload.getString())
						.put("type", Integer.parseInt(request.getHeader((byte) 10)))
						.put("talktype", Integer.parseInt(request.getHeader((byte) 22)))
						.put("screenSharingStatus", 0));
				member[0] = channel;
				member[1] = userId;
				return reply(request, StatusCodes.OK, new JSONArray(members(channel).values()).toString());
			}
			JSONObject self = channel.equals(member[0]) ? members(channel).get(member[1]) : null;
			if (self == null) {
				return reply(request, StatusCodes.NOT_FOUND, null);
			}
			switch (request.getEvent()) {
			case 2: // leave
				members(channel).remove(member[1]);
				member[0] = null;
				break;
			case 3: // ping
				break;
			case 5: // update talk type
			case 16: // turn talk type
				self.put("talktype", Integer.parseInt(request.getHeader((byte) 22)));
				break;
			case 9: // screen sharing
				self.put("screenSharingStatus", Integer.parseInt(request.getHeader((byte) 22)));
				break;
			case 17: // media stream types of the members
				new JSONArray(payload.getString());
				break;
			default:
				return reply(request, StatusCodes.BAD_REQUEST, null);
			}
			return reply(request, StatusCodes.OK, null);
		} catch (Exception malformed) {
			return reply(request, StatusCodes.BAD_REQUEST, null);
		}
	}

	private static ProtocolResponse reply(ProtocolMessage request, byte status, String payload) {
		ProtocolResponse response = new ProtocolResponse(request, status);
		if (payload != null) {
			response.setPayload(new StringPayload(payload));
		}
		return response;
	}
}
