package com.taldato.bailingvideo;

/**
 * Types shared by the engine and the app.
 */
public final class BlinkTypes {

	private BlinkTypes() {
	}

	/**
	 * Role of the local user in a channel (EngineContext.Settings2.userRole); any role but an
	 * observer joins as a member.
	 */
	public enum UserRole {
		Blink_User_Observer
	}
}
