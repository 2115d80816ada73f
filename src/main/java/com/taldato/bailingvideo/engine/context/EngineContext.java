package com.taldato.bailingvideo.engine.context;

import android.os.Bundle;

import com.taldato.bailingvideo.BlinkTypes.UserRole;

/**
 * The engine's shared state: the settings of the session and the dispatcher that reports engine
 * events to the app.
 */
public final class EngineContext {

	private static final EngineContext INSTANCE = new EngineContext();

	private final EventDispatcher eventDispatcher = new EventDispatcher();

	public static EngineContext getInstance() {
		return INSTANCE;
	}

	public EventDispatcher getEventDispatcher() {
		return eventDispatcher;
	}

	/**
	 * Settings of the current session, set by the app before joining.
	 */
	public static final class Settings2 {
		/** null for a member; Blink_User_Observer for an observer */
		public static volatile UserRole userRole;
		public static volatile boolean extendInfoEnabled;
		public static volatile boolean audioOnly;
		/** true once the channel's whiteboard (EWB) URL is known */
		public static volatile boolean ewbReady;
		public static volatile String localUserId = "";
	}

	/**
	 * The media stream type asked for one member, sent in a list by
	 * ChannelBroker.updateMediaStreamType.
	 */
	public static final class ChannelUserInfo {
		public String userId;
		public int mediaStreamType;
	}

	/**
	 * Hands each engine event to the app's listener: the event name, its result (0x100003 done,
	 * 0x100004 failed) and an error code or a Bundle of data.
	 */
	public static final class EventDispatcher {

		public interface Listener {
			void onEvent(String event, int result, int code, Bundle data);
		}

		private volatile Listener listener;

		public void setListener(Listener listener) {
			this.listener = listener;
		}

		public void dispatch(String event, int result) {
			deliver(event, result, 0, null);
		}

		public void dispatch(String event, int result, int code) {
			deliver(event, result, code, null);
		}

		public void dispatch(String event, int result, Bundle data) {
			deliver(event, result, 0, data);
		}

		private void deliver(String event, int result, int code, Bundle data) {
			Listener l = listener;
			if (l != null) {
				l.onEvent(event, result, code, data);
			}
		}
	}
}
