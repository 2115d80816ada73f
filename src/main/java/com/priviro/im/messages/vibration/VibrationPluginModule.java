/*
 * Adds an entry with an icon and a fixed title to the chat input's plugin panel. Tapping it opens
 * SendVibrationDetailActivity for the current conversation, passing the conversation type and
 * target id as intent extras. No result from that activity is handled.
 */
package com.priviro.im.messages.vibration;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.priviro.im.R;
import com.priviro.im.activity.SendVibrationDetailActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

/**
 * 震模块
 */
public class VibrationPluginModule implements IPluginModule {
    private Context activity;
    private String targetId;
    private Conversation.ConversationType conversationType;
    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.rc_vibartion_plugin_icon);
    }

    @Override
    public String obtainTitle(Context context) {
        return "震";
    }

    /**
     * The fields are overwritten on every tap from the extension, so they always reflect the most
     * recently tapped conversation.
     */
    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        activity = currentFragment.getActivity();
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        Intent intent = new Intent(activity, SendVibrationDetailActivity.class);
        // The detail activity must read these extras under the same keys, conversationType and
        // targetId.
        intent.putExtra("conversationType",conversationType);
        intent.putExtra("targetId",targetId);
        activity.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
}
