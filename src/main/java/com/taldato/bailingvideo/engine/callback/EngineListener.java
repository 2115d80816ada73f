package com.taldato.bailingvideo.engine.callback;

/**
 * What the engine tells the app about the channel it joined.
 */
public interface EngineListener {

	/**
	 * A member found in the channel on joining: id, name, type (1 member, 2 observer), talk type
	 * (0 audio only, 1 video) and screen-sharing status.
	 */
	void onUserJoined(String userId, String userName, long type, long talkType, int screenSharingStatus);

	/**
	 * Result of ChannelBroker.turnTalkType: 0 done, otherwise an ErrorMapper code.
	 */
	void onTurnTalkTypeResult(int errorCode);
}
