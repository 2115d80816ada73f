/*
 * Sets the launcher icon badge count through ShortcutBadger with a short debounce. Each
 * updateBadge call cancels pending updates and schedules one 200 ms later, so a burst of calls
 * applies only the last count. The count is clamped to 0..99, so 150 shows 99. One failed apply
 * turns off all later updates.
 */
package com.priviro.bc_base.util;

import android.os.Handler;
import android.os.Looper;

import com.priviro.bc_base.BCApplication;
import com.valrinor.framework.utils.LogUtils;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BadgeUtils {
    private static final String TAG = "Badger";
    private static boolean enabled = true;
    private static Handler handler;

    public static void updateBadge(int count) {
        if (!enabled) return;
        if (handler == null) {
            // The handler is bound to the looper of the first thread that calls, so all later
            // updates run on that thread.
            handler = new Handler(Looper.myLooper());
        }
        handler.removeCallbacksAndMessages(null);
        Runnable runnable = () -> applyBadgeCount(count);
        handler.postDelayed(runnable, 200);
    }

    private static void applyBadgeCount(int count) {
        if (count < 0) {
            count = 0;
        } else if (count > 99) {
            count = 99;
        }
        boolean result = ShortcutBadger.applyCount(BCApplication.getAppContext(), count);
        // Stop trying once the launcher reports it does not support badges
        if (!result) enabled = false;
        LogUtils.e(TAG, "update badger count " + (result ? "success" : "failed"));
    }
}
