// Stand-in for the IM SDK's io.rong.imkit.utils.NotificationUtil: the device's ringer mode.
package io.rong.imkit.utils;

import android.content.Context;
import android.media.AudioManager;

public class NotificationUtil {
    /** One of AudioManager.RINGER_MODE_*. */
    public static int getRingerMode(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audio == null ? AudioManager.RINGER_MODE_NORMAL : audio.getRingerMode();
    }
}
