/*
 * Shows a notification on the app's single channel. On Android O and above the channel is created
 * first; then a PendingIntent for the given activity intent is built and the notification is
 * posted under the caller's id.
 */
package com.valrinor.framework.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * Posts a notification that opens the given intent when tapped.
 */
public class NotificationHelper {
    private static final String CHANNEL_ID = "framework_messages";
    private static final NotificationHelper INSTANCE = new NotificationHelper();

    public static NotificationHelper getInstance() {
        return INSTANCE;
    }

    public void showNotification(Context context, String title, String content, String ticker, Intent intent, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From O on, notifications need a channel; creating it again with the same id still
            // leaves a single channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息通知", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The id doubles as the request code, so each id has its own PendingIntent, and
        // UPDATE_CURRENT replaces an earlier one's extras. FLAG_IMMUTABLE exists only from API 23.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent pending = PendingIntent.getActivity(context, id, intent, flags);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(ticker)
                .setContentIntent(pending)
                .setAutoCancel(true);
        // Posting again with the same id replaces the shown notification; auto-cancel removes it
        // once tapped.
        manager.notify(id, builder.build());
    }
}
