// Plain stand-in for the Umeng analytics SDK's UMConfigure: there is no analytics service here, so it only keeps the settings.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static String appKey;
    private static String channel;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        com.umeng.socialize.utils.DeviceConfig.context = context.getApplicationContext();
        UMConfigure.channel = channel;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getChannel() {
        return channel;
    }
}
