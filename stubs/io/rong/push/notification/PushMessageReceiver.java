// Plain stand-in for the IM SDK's push receiver base (io.rong.push.notification.PushMessageReceiver); no push server runs here.
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.push.PushType;

/** Nothing broadcasts to it here, so onReceive does nothing; subclasses decide what a notification click or arrival does. */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /** true = handled here, false = the push library shows it. */
    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    /** true = handled here, false = the push library opens the default screen. */
    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);

    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
    }
}
