package com.garbenor.priviro.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valrinor.framework.utils.LogUtils;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationReceiver extends PushMessageReceiver {
    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message) {
        LogUtils.e("onNotificationMessageClicked", pushType + "===============" + message.getExtra() + " 1 " + message.getPushData() + " 2 " + message.getPushContent());
        // Only pushes with sender id -1 are handled here; they open the conversation list
        if (String.valueOf(-1).equals(message.getSenderId())) {
            String isFromPush = "false";
            // Offline-message and admin pushes set isFromPush to "true"; every other source leaves
            // "false".
            if (message.getSourceType().equals(PushNotificationMessage.PushSourceType.FROM_OFFLINE_MESSAGE) || message.getSourceType().equals(PushNotificationMessage.PushSourceType.FROM_ADMIN)) {
                isFromPush = "true";
            }
            Intent intent = new Intent();

            Uri.Builder builder = Uri.parse("rong://" + context.getPackageName())
                    .buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter("isFromPush", isFromPush);

            JSONObject options = new JSONObject();
            try {
                JSONObject appData = new JSONObject();
                // Throws if the push data is absent, is not JSON or has no "extra" object. Then options
                // stays "{}" and the activity still starts.
                appData.put("extra", new JSONObject(message.getPushData()).getJSONObject("extra"));
                // appData is stored as a string, so push data {"extra":{"a":1}} gives options
                // {"appData":"{\"extra\":{\"a\":1}}"}.
                options.put("appData", appData.toString());
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
            }
            intent.putExtra("options", options.toString());
            intent.setData(builder.build());
            intent.setPackage(context.getPackageName());
            // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TASK
            // replaces whatever task the app had open.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message) {
        return false;
    }

    @Override
    public void onThirdPartyPushState(PushType pushType, String s, long l) {
        super.onThirdPartyPushState(pushType, s, l);
    }
}
