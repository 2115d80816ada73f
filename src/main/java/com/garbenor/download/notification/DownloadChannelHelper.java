/*
 * Registers and supplies the one notification channel used for download notices on Android 8.0 and
 * later. Call getOrCreateChannel before building with getChannelId, so the id handed to the
 * builder names a registered channel. Both methods return null when channels are not in use.
 */
package com.garbenor.download.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

/**
 * Android 8.0 时使用
 */

public class DownloadChannelHelper {
	private static String channelId = "download_tip_channel_001";

	private static final String channelName = "download tip channel";

	private static final String channelDescription = "download tip notification";

	public static String getChannelId(Context context) {
		Log.e("NIM_CHANNEL_ID", channelId);
		// Returns null below Android 8.0, or when the app targets an older SDK, since both checks
		// must pass.
		if (supportsChannels(context)) {
			return channelId;
		} else {
			return null;
		}
	}

	public static NotificationChannel getOrCreateChannel(Context context, NotificationManager nm) {
		if (!supportsChannels(context)) {
			return null;
		}

		// A null manager argument is allowed; the system service is looked up instead.
		if (nm == null) {
			nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}

		if (nm == null) {
			return null;
		}

		NotificationChannel onlineChannel = null;
		onlineChannel = nm.getNotificationChannel(channelId);
		// An existing channel is returned unchanged, so edits to createChannel only take effect
		// for a channel id not yet registered.
		if (onlineChannel == null) {
			onlineChannel = createChannel();
			nm.createNotificationChannel(onlineChannel);
		}

		return onlineChannel;
	}

	@TargetApi(Build.VERSION_CODES.O)
	private static NotificationChannel createChannel() {
		NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
		channel.setDescription(channelDescription);
		channel.enableVibration(false);
		channel.setSound(null, null);
		channel.setShowBadge(false);
		channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
		channel.setBypassDnd(true);
		return channel;
	}

	private static boolean supportsChannels(Context context) {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
				&& context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O;
	}
}
