// Stand-in for the IM SDK's io.rong.imkit.notification.MessageNotificationManager: keeps this device's quiet hours and tells whether now falls in them.
package io.rong.imkit.notification;

import java.util.Calendar;

public class MessageNotificationManager {
    private static final MessageNotificationManager INSTANCE = new MessageNotificationManager();
    private int startMinute = -1;
    private int spanMinutes;

    public static MessageNotificationManager getInstance() {
        return INSTANCE;
    }

    /** startTime "HH:mm:ss" (or "HH:mm"); the quiet period lasts spanMinutes from it and may cross midnight. */
    public synchronized void setNotificationQuietHours(String startTime, int spanMinutes) {
        String[] parts = startTime.split(":");
        this.startMinute = Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
        this.spanMinutes = spanMinutes;
    }

    public synchronized void clearNotificationQuietHours() {
        startMinute = -1;
        spanMinutes = 0;
    }

    public synchronized boolean isInQuietTime() {
        if (startMinute < 0 || spanMinutes <= 0) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int sinceStart = ((minute - startMinute) % 1440 + 1440) % 1440;
        return spanMinutes >= 1440 || sinceStart < spanMinutes;
    }
}
