/*
 * Builds and posts download notifications through one shared instance. Each build method looks up
 * the NotificationManager, stores it in a field and makes sure the download channel exists before
 * building. notifyById and cancel use that stored manager, so a build call has to come first.
 * buildNotificationWithIntent makes a tappable text notice, buildNotification wraps it with an
 * intent aimed at the app's configured activity, and buildCustomNotification shows caller-supplied
 * RemoteViews such as a progress bar.
 */
package com.garbenor.download.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.garbenor.download.AppState;

public class DownloadNotifier {
	private NotificationManager notificationManager;

	private MediaPlayer ringPlayer;

	private long[] vibratePattern = {0, 500, 500, 500};

	private static DownloadNotifier instance;

	private DownloadNotifier() {
	}

	/**
	 * Lazily creates the single instance, checking again under the class lock so two first callers
	 * don't both construct it.
	 */
	public static DownloadNotifier getInstance() {
		if (instance == null) {
			synchronized (DownloadNotifier.class) {
				if (instance == null) {
					instance = new DownloadNotifier();
				}
			}
		}

		return instance;
	}

	public void showNotification(Context context, String noticeTitle, String noticeContent,
								 String ticker, int notifyId) {
		Notification notification = buildNotification(context, noticeTitle, noticeContent, ticker);
		// Below Android 8.0 the built notification's vibrate and sound fields are cleared so it
		// posts silently. On later versions the channel, created with no sound or vibration,
		// decides this.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			notification.vibrate = null;
			notification.sound = null;
		}
		notifyById(notifyId, notification);
	}

	/**
	 * Posting again with the same id replaces the earlier notification that has that id.
	 */
	public void notifyById(int id, Notification notification) {
		notificationManager.notify(id, notification);
	}

	public void cancel(int id) {
		notificationManager.cancel(id);
	}

	private void playAlert(final Context context) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

		vibrator.vibrate(vibratePattern, -1);

		ringPlayer = MediaPlayer.create(context, getDefaultRingtoneUri(context));
		try {
			if (ringPlayer.isPlaying()) {
				ringPlayer.stop();
				ringPlayer.release();
				ringPlayer = MediaPlayer.create(context, getDefaultRingtoneUri(context));
			}

			ringPlayer.setVolume(1, 1);
			ringPlayer.setLooping(false);
			ringPlayer.start();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets no content intent or ticker; the custom view alone supplies the body.
	 */
	public Notification buildCustomNotification(Context context, RemoteViews remoteViews) {
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		DownloadChannelHelper.getOrCreateChannel(context, notificationManager);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, DownloadChannelHelper.getChannelId(context));

		builder.setCategory(NotificationCompat.CATEGORY_MESSAGE)
				.setWhen(System.currentTimeMillis())
				.setAutoCancel(true)
				.setSmallIcon(AppState.getSmallIcon())
				.setCustomContentView(remoteViews)
				.setPriority(NotificationCompat.PRIORITY_HIGH)
				.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

		return builder.build();
	}

	public Notification buildNotification(Context context, String noticeTitle,
										  String noticeContent, String ticker) {
		Class clazz = AppState.getTargetActivity();

		Intent intent = new Intent();
		// With no target activity the intent has no component, but it is still wrapped in a
		// PendingIntent.
		if (clazz != null) {
			intent.setClass(context, clazz);
		}

		return buildNotificationWithIntent(context, noticeTitle, noticeContent, ticker, intent);
	}

	public Notification buildNotificationWithIntent(Context context, String noticeTitle,
													String noticeContent, String ticker, Intent intent) {
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		DownloadChannelHelper.getOrCreateChannel(context, notificationManager);

		// Request code 1 with FLAG_CANCEL_CURRENT cancels an earlier matching PendingIntent and
		// creates a new one, so the latest intent's extras are the ones delivered.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, DownloadChannelHelper.getChannelId(context));
		builder.setCategory(NotificationCompat.CATEGORY_MESSAGE)
				.setTicker(ticker)
				.setWhen(System.currentTimeMillis())
				.setAutoCancel(true)
				.setSmallIcon(AppState.getSmallIcon())
				.setContentTitle(noticeTitle)
				.setContentText(noticeContent)
				.setContentIntent(pendingIntent)
				.setPriority(NotificationCompat.PRIORITY_HIGH)
				.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

		return builder.build();
	}

	/**
	 * Stops and releases the ring player only while it is playing.
	 */
	public void stopPlayer() {
		if (ringPlayer != null && ringPlayer.isPlaying()) {
			ringPlayer.stop();
			ringPlayer.release();
		}
	}

	private Uri getDefaultRingtoneUri(Context context) {
		return RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION);
	}
}
