/*
 * Manages one device's membership in a signalling channel: it builds protocol requests for join,
 * leave, ping, talk-type, screen-sharing, media-stream and EWB URL operations, sends them over the
 * shared connection client, and turns the responses into dispatcher events or listener calls. join
 * stores the channel id that later requests reuse, so it must run before turnTalkType,
 * screenSharing, keepAlive, updateTalkType or updateMediaStreamType. A successful join starts a
 * repeating ping timer, and then queries the EWB URL. leave stops the timer. Responses come back
 * through onRespOK and onRespNotOk, which first split on the request method byte and then on the
 * event id.
 */
package com.taldato.bailingvideo.engine.binstack.broker;

import android.os.Bundle;
import android.text.TextUtils;

import com.taldato.bailingvideo.BlinkTypes.UserRole;
import com.taldato.bailingvideo.ErrorMapper;
import com.taldato.bailingvideo.engine.binstack.json.parser.GsonParser;
import com.taldato.bailingvideo.engine.binstack.manager.BinstackManager;
import com.taldato.bailingvideo.engine.binstack.manager.client.ConnectionClient;
import com.taldato.bailingvideo.engine.binstack.protocol.BbProtocolMessage;
import com.taldato.bailingvideo.engine.binstack.protocol.message.MessageBase;
import com.taldato.bailingvideo.engine.binstack.protocol.message.ProtocolMessage;
import com.taldato.bailingvideo.engine.binstack.protocol.message.ProtocolResponse;
import com.taldato.bailingvideo.engine.binstack.protocol.message.StatusCodes;
import com.taldato.bailingvideo.engine.binstack.protocol.message.StringPayload;
import com.taldato.bailingvideo.engine.binstack.util.LocalStorage;
import com.taldato.bailingvideo.engine.binstack.util.Logger;
import com.taldato.bailingvideo.engine.callback.EngineListener;
import com.taldato.bailingvideo.engine.context.EngineContext;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Channel Broker.
 * Join/Leave the members' event
 */

public class ChannelBroker extends BaseBroker{


	public static String TAG = "ChannelBroker";
	public static final int EVENT_GET_EWB = 1;
	public static final int EVENT_LEAVE = 2;
	public static final int EVENT_PING = 3;
	public static final int EVENT_JOIN = 4;
	/**
	 * Event ids are only unique within one method byte: this shares the value 2 with EVENT_LEAVE,
	 * and EVENT_QUERY_EWB below shares 3 with EVENT_PING. The response handlers check for method
	 * 16 before switching, so an EWB query reply is never treated as a ping.
	 */
	public static final int EVENT_UPDATE_TALK_TYPE = 2;
	public static final int EVENT_QUERY_EWB = 3;
	public static final int EVENT_UPDATE_TYPE = 5;
	public static final int EVENT_SCREEN_SHARING = 9;
	public static final int EVENT_TURN_TALK_TYPE = 16;
	public static final int EVENT_UPDATE_MEDIA_STREAM_TYPE = 17;

	/**
	 * Set only by join and reused as header 18 by later requests; it stays null until join has
	 * run.
	 */
	String channelId;

	/**
	 * Fetched again from the manager on every request rather than kept from join, so each request
	 * uses whichever client the manager currently holds.
	 */
	private ConnectionClient client;

	private static final long KEEP_ALIVE_INTERVAL_MS = 10000; // 10 seconds

	private Timer keepAliveTimer = null;
	private EngineListener listener;
	/**
	 * Counts consecutive ping failures; join and every successful ping reset it to 0.
	 */
	private int pingFailCount = 0;

	public ChannelBroker(EngineListener listener) {

		super();
		this.listener = listener;
		// manager is not declared in this class and is assigned here from the BinstackManager
		// singleton.
		manager = BinstackManager.getInstance();
	}

	public void join(String data, String id, int streamType,
			String extendInfo, String token) {

		// Clears failures left over from an earlier channel so a new session starts with a full
		// ping budget.
		pingFailCount = 0;

		this.channelId = id;
		Logger.info(TAG, "ChannelBroker.join");
		client = manager.getClient();
		// prepare the request, set the method, headers, and (optional) payload
		ProtocolMessage request = createRequest((byte) 3, EVENT_JOIN);
		addHeader(request, (byte) 29,
				token);
		addHeader(request, (byte) 18, id);
		// Header 10 is 2 for an observer and 1 for any other role.
		addHeader(request, (byte) 10,
				(EngineContext.Settings2.userRole == UserRole.Blink_User_Observer) ? 2
						: 1);
		addHeader(request, (byte) 20,
				LocalStorage.getInstance().getString("blink_uuid"));
		addHeader(request, (byte) 21, 2);

		// The extend-info header is sent only when the setting is enabled; otherwise the
		// extendInfo argument is ignored.
		if (EngineContext.Settings2.extendInfoEnabled) {
			addHeader(request, (byte) 32, extendInfo);
		}

		addHeader(request, (byte) 19, streamType);

		// Header 22 carries 0 for audio-only and 1 otherwise, the same encoding updateTalkType
		// uses.
		addHeader(request, (byte) 22, EngineContext.Settings2.audioOnly ? 0 : 1);
		addHeader(request, (byte) 36, 1);

		setPayload((MessageBase) request,
				new StringPayload(data));
		try {
			Logger.error("ChannelBroker req=" + request.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (client != null && client.isConnected()) {

			client
					.sender()
					.prepare(request, this).send();
			return;
		}else {
			// With no connected client the join cannot be sent, so the failure is reported at once
			// as a connection failure with code 5008 instead of waiting for a response.
			EngineContext
					.getInstance()
					.getEventDispatcher().dispatch("event_connection_failed",
						1048580,
						5008);

			Logger.error("broker init error client == null. sendRequest: EVENT_JOIN");
		}

	}

	public void leave(String id) {
		// The timer is stopped before the leave request is built, so no ping goes out for a
		// channel being left, even if the leave itself cannot be sent.
		stopKeepAliveTimer();
		Logger.info(TAG, "ChannelBroker.leave");
		client = BinstackManager.getInstance().getClient();

		ProtocolMessage request = createRequest((byte) 3, EVENT_LEAVE);
		addHeader(request, (byte) 18, id);
		if (client != null && client.isConnected()) {

			client
					.sender()
					.prepare(request, this).send();
			return;
		}else{
			Logger.error("broker init error client == null. sendRequest: leave");
		}
	}

	public void getEWBURL(String id) {

		Logger.info(TAG, "ChannelBroker.getEWBURL");
		client = BinstackManager.getInstance().getClient();

		ProtocolMessage request = createRequest((byte) 16,
				EVENT_GET_EWB);
		addHeader(request, (byte) 18, id);
		if (client != null && client.isConnected()) {

			client
					.sender()
					.prepare(request, this).send();
			return;
		}else{
			Logger.error("broker init error client == null. sendRequest: getEWBURL");
		}
	}
	
	public void queryEWBURL(String id) {

		Logger.info(TAG, "ChannelBroker.queryEWBURL");
		// Cleared before sending; only a reply with a non-empty payload in onRespOK sets it back
		// to true, so a failed or empty query leaves it false.
		EngineContext.Settings2.ewbReady = false;
		client = BinstackManager.getInstance().getClient();
		ProtocolMessage request = createRequest((byte) 16,
				EVENT_QUERY_EWB);
		addHeader(request, (byte) 18, id);
		if (client != null && client.isConnected()) {

			client
					.sender()
					.prepare(request, this).send();
			return;
		}else{
			Logger.error("broker init error client == null. sendRequest: queryEWBURL");
		}
	}
	
	public void turnTalkType(int talkType, int talkAction) {

		Logger.info(TAG, "ChannelBroker.turnTalkType: action="
				+ talkType + "  type=" + talkAction);
		client = BinstackManager.getInstance().getClient();
		ProtocolMessage request = createRequest((byte) 3,
				EVENT_TURN_TALK_TYPE);
		// Uses the channel id stored by join, not a parameter.
		addHeader(request, (byte) 18,
				channelId);
		// Header 22 carries talkType and header 10 carries talkAction.
		addHeader(request, (byte) 22,
				talkType);
		addHeader(request, (byte) 10, talkAction);
		
		
		if (client != null && client.isConnected()) {

			client
					.sender()
					.prepare(request, this).send();
		}else{
			Logger.error("broker init error client == null. sendRequest: turnTalkType");
		}
	}
	public void screenSharing(int action) {

		Logger.info(TAG, "ChannelBroker.screenSharing");
		client = BinstackManager.getInstance().getClient();
		ProtocolMessage request = createRequest((byte) 3,
				EVENT_SCREEN_SHARING);
		addHeader(request, (byte) 18,
				channelId);
		addHeader(request, (byte) 22,
				action);
		if (client != null && client.isConnected()) {
			client
					.sender()
					.prepare(request, this).send();
			return;
		}else{
			Logger.error("broker init error client == null. sendRequest: screenSharing");
		}
	}
	/**
	 * Runs on the Timer's background thread when called from the keep-alive task. Unlike the other
	 * requests, it goes through the inherited sendRequest instead of checking the client here.
	 */
	public void keepAlive() {
		Logger.info(TAG, "ChannelBroker.keepAlive");
		client = BinstackManager.getInstance()
				.getClient();
		ProtocolMessage request = createRequest((byte) 3,
				EVENT_PING);
		addHeader(request, (byte) 18,
				channelId);

		Logger.warn(TAG, "-x-x-x-x-x-x channel broker send keepAlive........");
		sendRequest(request);
	}

	
	private void checkPingFailures() {
		// after more than three failed pings the connection is reported as lost and the timer stops
		if(pingFailCount > 3){
			EngineContext
			.getInstance()
			.getEventDispatcher()
			.dispatch("event_connection_failed",
					1048580,
					5007);
			stopKeepAliveTimer();
			pingFailCount = 0;
			Logger.warn(TAG, "-x-x-x-x-x-x Keep Alive Failed!!! Stop Timer and Leave Channel........");
		}
	pingFailCount++;
	}
	
	@Override
	public void onRespNotOk(byte failType, BbProtocolMessage msg) {
		// Every method-16 failure, whether from a get or a query, takes this branch and reports
		// event_get_ewb with 1048580 without looking at the event id.
		if (msg
				.getMethod().matches(
						(byte) 16)) {

			Logger.warn(TAG, "get EWB url failed: " + failType);
			
			EngineContext
			.getInstance()
			.getEventDispatcher()
			.dispatch("event_get_ewb",
					1048580);

			return;

			
			
		}
		int eventId = getEventType(msg);
		// Stays -1 when no response arrived, and that value is what ErrorMapper receives.
		byte status = -1;

		if (msg != null && msg.getResponse() != null) {
			status = msg.getResponse().getStatus();
		}


		// A failType of 3 always maps to error code 2, whatever the status. Any other failType is
		// translated from the response status.
		int errorCode = failType == 3 ? 2
				: ErrorMapper.toErrorCode(status);

		switch (eventId) {
		case EVENT_JOIN:
			Logger.warn(TAG, "channel broker onRespNotOk: "
					+ "EVENT_JOIN" + "     \nfailedType:  "+failType);
			EngineContext
					.getInstance()
					.getEventDispatcher()
					.dispatch("event_connection_failed",
							1048580, errorCode);

			break;
		case EVENT_LEAVE:
			Logger.warn(TAG, "channel broker onRespNotOk:  "
					+ "EVENT_LEAVE" + "     \nfailedType:   "+ failType);
			EngineContext
					.getInstance()
					.getEventDispatcher()
					.dispatch("event_leave_channel",
							1048580);
			break;
		case EVENT_PING:
			Logger.warn(TAG, "channel broker onRespNotOk:  "
					+ "EVENT_PING" +"  times == "+pingFailCount +" failedType: "+failType);
			// Failed pings are counted rather than reported one by one; only repeated failures end
			// the session.
			checkPingFailures();
			break;
		case EVENT_UPDATE_TYPE:
			Logger.debug("xxxxxx updateType OnResponse Not OK !!!!!FailType : "
					+ failType);
			break;
		case EVENT_TURN_TALK_TYPE:
			Logger.warn(TAG, "channel broker onRespNotOk:  "
					+ "EVENT_TURNTALKTYPE" + "     \nfailedType:   "+ failType + "  responseStatus: "+StatusCodes.getDescription(status));
			listener.onTurnTalkTypeResult(errorCode);
			break;
		case EVENT_UPDATE_MEDIA_STREAM_TYPE:
			Logger.debug("xxxxxx update mediaStream type OnResponse Not OK !!!!!FailType : "
					+ failType);
			break;
		}

	}



	@Override
	public void onRespOK(BbProtocolMessage msg, ProtocolResponse response) {
		int eventId = getEventType(msg);
		String str = null;

		if (msg
				.getMethod().matches(
						(byte) 16)) {
			// The payload of a method-16 reply carries the URL string for both the get and the
			// query event.
			str = response.getPayload().getString();
			switch (eventId) {
			case EVENT_GET_EWB:
				if (TextUtils.isEmpty(str)) {
					Logger.debug(TAG, "get EWB url successfully:  but url is null");
					
					EngineContext
							.getInstance()
							.getEventDispatcher()
							.dispatch("event_get_ewb",
									1048580);
					return;
				}
				Logger.info(TAG, "get EWB url successfully: "
						+ str);
				// Example: a returned URL of abc?id=7 becomes abc?id=7&type=android for a normal
				// user and abc?id=7&type=android&role=guest for an observer. The string is
				// appended to without checking that it already has a query part.
				str = str + "&type=android";
				if (EngineContext.Settings2.userRole == UserRole.Blink_User_Observer) {
					str = str + "&role=guest";
				}
				Bundle b = new Bundle();
				b.putString("key", str);
				EngineContext
						.getInstance()
						.getEventDispatcher().dispatch("event_get_ewb",
								1048579,
								b);
				EngineContext.Settings2.ewbReady = true;

				break;
			case EVENT_QUERY_EWB:
				Logger.debug(TAG, "query EWB url = "
						+ str);
				if(!TextUtils.isEmpty(str)){
					EngineContext.Settings2.ewbReady = true;
				}
				break;
			}

			return;

			
			
		}
		
		switch (eventId) {
		case EVENT_JOIN:
			Logger.info(TAG, "join channel successfully!");
			// Pinging begins only after the server has accepted the join, with the first ping 10
			// seconds later.
			startKeepAliveTimer();
			EngineContext
					.getInstance()
					.getEventDispatcher()
					.dispatch("event_join_channel",
							1048579);
			try {
				StringPayload sp;
				// When the reply carries exactly two payloads the member list is taken from the
				// second; otherwise the first is used.
				if (response.getPayloads().size() == 2) {
					sp = (StringPayload) response.getPayloads().get(1);
				} else {
					sp = response.getPayload();
				}
				String body = sp.getString();
				Logger.debug(TAG, "body-----" + body);
				if (!TextUtils.isEmpty(body)) {
					try {
						JSONArray ja = new JSONArray(body);
						// An empty array counts as null at index 0, so a channel with no other
						// members skips the loop.
						if (!ja.isNull(0)) {
							int length = ja.length();
							for (int i = 0; i < length; i++) {
								JSONObject obj = ja.getJSONObject(i);
								String userId = obj.getString("userId");
								// userId and type are required fields, and a member object missing
								// either throws and ends the loop for the remaining members.
								// talktype, screenSharingStatus and userName default to 1, 0 and
								// an empty string.
								long userSt = obj.getLong("type");
								long talkType = 1;
								if (obj.has("talktype")) {
									talkType = obj.getLong("talktype");
								}
								int screenSharingStatus = 0;
								if (obj.has("screenSharingStatus")) {
									screenSharingStatus = obj.getInt("screenSharingStatus");
								}
							    String userName="";
							    if(obj.has("userName")){
							    	userName = obj.getString("userName");
							    }
								// The local user and entries without an id are skipped. Each
								// listener call has its own catch, so an exception for one member
								// does not stop the others from being reported.
								if (!TextUtils.isEmpty(userId) && !EngineContext.Settings2.localUserId.equals(userId) && listener!=null) {
									try{
										listener.onUserJoined(userId, userName, userSt, talkType, screenSharingStatus);
									}catch(Exception e){
										e.printStackTrace();
									}
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			// Runs after the member list is handled, even when parsing failed, because both
			// parsing blocks catch their own exceptions.
			queryEWBURL(channelId);
			break;
		case EVENT_LEAVE:
			Logger.info(TAG, "leave channel successfully");
			EngineContext
			.getInstance()
			.getEventDispatcher()
			.dispatch("event_leave_channel",
					1048579);
			break;
		case EVENT_PING:
		{
			// Any successful ping clears earlier failures, so only unbroken runs of failures
			// count.
			pingFailCount = 0;
			Logger.warn(TAG, "-x-x-x-x-x-x channel broker send keepAlive onResponse OK !");
		}
			break;
		case EVENT_UPDATE_TYPE:
			Logger.debug("xxxxxx updateType OnResponse OK !");
			break;
		case EVENT_TURN_TALK_TYPE:
			Logger.debug(TAG,"turn talk type successfully!");
			// 0 signals success here; the failure path passes the mapped error code instead.
			listener.onTurnTalkTypeResult(0);
			break;
		case EVENT_UPDATE_MEDIA_STREAM_TYPE:
			Logger.debug("xxxxxx mediaStream type OnResponse OK !");
			break;
		}
	}

	private void startKeepAliveTimer() {
		try {
			// Cancels any running timer first so that a repeated join does not leave two timers
			// pinging.
			if (keepAliveTimer != null) {
				stopKeepAliveTimer();
			}
			keepAliveTimer = new Timer();
			// java.util.Timer runs the task on its own thread, first after one interval and then
			// one interval after each previous run, so the delay between pings can drift.
			keepAliveTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					keepAlive();
				}
			}, KEEP_ALIVE_INTERVAL_MS, KEEP_ALIVE_INTERVAL_MS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void stopKeepAliveTimer() {
		if (keepAliveTimer == null) {
			return;
		}
		keepAliveTimer.cancel();
		// Cleared so that startKeepAliveTimer and a repeated stop can tell that no timer is
		// running.
		keepAliveTimer = null;
	}



	public void updateTalkType() {
		client = BinstackManager.getInstance().getClient();
		Logger.info(TAG, "xxxxxx ChannelBroker  updateTalkType: "
				+ (EngineContext.Settings2.audioOnly ? 0 : 1));
		ProtocolMessage request = createRequest((byte) 3,
				EVENT_UPDATE_TYPE);
		addHeader(request, (byte) 22,
				(EngineContext.Settings2.audioOnly ? 0 : 1));
		addHeader(request, (byte) 18, channelId);
		if (client != null && client.isConnected()) {
			client
					.sender()
					.prepare(request, this).send();;
		}else{
			Logger.error("broker init error client == null. sendRequest: updateTalkType");
		}
	}

	public void updateMediaStreamType(ArrayList<EngineContext.ChannelUserInfo> userList) {

		client = BinstackManager.getInstance().getClient();
		ProtocolMessage request = createRequest((byte) 3,
				EVENT_UPDATE_MEDIA_STREAM_TYPE);

		addHeader(request, (byte) 18, channelId);
		// The whole user list is serialised with Gson and sent as the request payload, with
		// channelId as the only header.
		String str = GsonParser.moduleTojson(userList);
		setPayload((MessageBase) request, new StringPayload(str));
		if (client != null && client.isConnected()) {
			client
					.sender()
					.prepare(request, this).send();;
		}else{
			Logger.error("broker init error client == null. sendRequest: update mediaStream type....");
		}
	}



}
