/*
 * Checks whether this app may post notifications, and opens the system page where the user can
 * change that.
 */
package com.valrinor.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

public class NotificationUtils {

    public static boolean isNotificationEnabled(Context context) {
        // Reflects the app-level setting as reported by NotificationManagerCompat.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Opens the system page where the user turns this app's notifications on. */
    public static void openNotificationSetting(Activity activity) {
        Intent intent;
        // From O on, the per-app notification page takes the package as an extra; older versions
        // open the app details page through a package: URI instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        // Started from the activity, so no new-task flag is needed.
        activity.startActivity(intent);
    }
}
