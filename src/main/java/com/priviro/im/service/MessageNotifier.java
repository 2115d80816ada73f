/*
 * Decides whether an incoming IM message should alert the user and, if so, how. notifyMessage is
 * the entry point. A mention of everyone, or of the current user, goes straight to
 * handleNotification. Other messages are dropped during quiet time, encrypted ones notify at once,
 * and the rest first wait on an asynchronous lookup of the conversation's notification status.
 * handleNotification posts a system notification for notice messages when the app is in the
 * background, and otherwise plays a sound and vibrates according to the ringer mode. The shared
 * instance keeps at most one MediaPlayer, replaced on each sound and cleared when playback ends.
 */
package com.priviro.im.service;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;

import com.priviro.im.messages.systen.RCNoticeMessage;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valrinor.framework.utils.NotificationHelper;

import io.rong.common.RLog;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.notification.MessageNotificationManager;
import io.rong.imkit.utils.NotificationUtil;
import io.rong.imkit.utils.SystemUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class MessageNotifier {

    private static final String TAG = "MyMessageNotificationManager";
    /**
     * Static and pre-incremented before each use, so the first notice is posted with id 2001, the
     * next with 2002, and so on; every notice gets a new id.
     */
    private static int notificationId = 2000;

    private MessageNotifier() {

    }

    /**
     * Returns the single instance held by InstanceHolder; the holder class is loaded, and the
     * instance created, on the first call.
     */
    public static MessageNotifier getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        static final MessageNotifier instance = new MessageNotifier();
    }

    /**
     * Player for the sound now playing, or null; playNotificationSound replaces it and
     * releasePlayer clears it when playback completes.
     */
    private MediaPlayer mediaPlayer;

    public void notifyMessage(final Context context, final Message message) {

        if (message.getContent().getMentionedInfo() != null) {
            MentionedInfo mentionedInfo = message.getContent().getMentionedInfo();
            if (mentionedInfo.getType().equals(MentionedInfo.MentionedType.ALL) ||
                    (mentionedInfo.getType().equals(MentionedInfo.MentionedType.PART)
                            && mentionedInfo.getMentionedUserIdList() != null
                            && mentionedInfo.getMentionedUserIdList().contains(RongIMClient
                            .getInstance().getCurrentUserId()))) {
                handleNotification(context, message);
                return;
            }
        }

        // Quiet time silences every message that was not a mention; nothing is kept to alert
        // later.
        if (MessageNotificationManager.getInstance().isInQuietTime()) {
            RLog.d(TAG, "in quiet time, don't notify.");
        } else {
            // Encrypted conversations skip the status lookup and go straight to
            // handleNotification.
            if (message.getConversationType().equals(Conversation.ConversationType.ENCRYPTED)) {
                getInstance().handleNotification(context, message);
            } else {
                // The status arrives in a callback, so the alert happens after notifyMessage has
                // returned. Only the NOTIFY status triggers it, and onError does nothing, so a
                // failed lookup means no alert.
                RongIM.getInstance().getConversationNotificationStatus(message.getConversationType(), message.getTargetId(), new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                        handleStatus(conversationNotificationStatus);
                    }

                    public void handleStatus(Conversation.ConversationNotificationStatus status) {
                        if (status.equals(Conversation.ConversationNotificationStatus.NOTIFY)) {
                            getInstance().handleNotification(context, message);
                        }

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });

            }
        }
    }

    /**
     * In the background only notice messages produce a system notification; chatroom messages and
     * every other content type are dropped. In the foreground nothing is posted, and the alert is
     * only sound and vibration.
     */
    private void handleNotification(Context context, Message message) {
        if (SystemUtils.isInBackground(context)) {
            if (message.getConversationType() == Conversation.ConversationType.CHATROOM)
                return;
            MessageContent content = message.getContent();
            if (content instanceof RCNoticeMessage) {
                try {
                    // The notice's extra JSON decides what the tap intent carries. A null entity
                    // or a missing type switches on the empty string, which matches no case, so
                    // the notification is still shown with a bare Intent.
                    CommentPushEntity entity = new Gson().fromJson(((RCNoticeMessage) content).getExtra(), CommentPushEntity.class);
                    Intent intent = new Intent();
                    switch (entity == null || entity.getType() == null ? "" : entity.getType()) {
                        case "10":
                            Uri url = Uri.parse("rong://" + context.getPackageName()).buildUpon().appendPath("conversationlist").build();
                            intent.setData(url);
                            intent.setPackage(context.getPackageName());
                            intent.putExtra("action", "circle_like");
                            break;
                        // Types 11 and 12 build the same intent; only the selection extra, which
                        // carries the type, differs.
                        case "11":
                            intent.setAction("com.priviro.circle.activity.TopicDetailsActivity");
                            intent.putExtra("cid", entity.getCid());
                            intent.putExtra("commentId", entity.getCommentId());
                            intent.putExtra("selection", entity.getType());
                            break;
                        case "12":
                            intent.setAction("com.priviro.circle.activity.TopicDetailsActivity");
                            intent.putExtra("cid", entity.getCid());
                            intent.putExtra("commentId", entity.getCommentId());
                            intent.putExtra("selection", entity.getType());
                            break;
                    }
                    // The notice text is passed twice under a fixed title, and the id is bumped
                    // before the call.
                    NotificationHelper.getInstance().showNotification(context, "系统", ((RCNoticeMessage) content).getContent(), ((RCNoticeMessage) content).getContent(), intent, ++notificationId);
                } catch (JsonSyntaxException e) {
                    // Malformed JSON is only printed, and no notification is shown for that
                    // notice.
                    e.printStackTrace();
                }

            }
        } else {
            // Silent mode gives no feedback, and vibrate mode only vibrates. Normal mode, or any
            // other value, plays the sound and then vibrates.
            switch (NotificationUtil.getRingerMode(context)) {
                case AudioManager.RINGER_MODE_SILENT:
                    break;
                case AudioManager.RINGER_MODE_VIBRATE:
                    vibrate2();
                    break;
                case AudioManager.RINGER_MODE_NORMAL:
                default:
                    playNotificationSound();
                    vibrate2();
                    break;
            }
        }
    }


    private void playNotificationSound() {
        // The sound configured in RongContext is used when it is non-null and its string form is
        // non-empty; otherwise the system default notification sound plays.
        Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (RongContext.getInstance().getNotificationSound() != null && !TextUtils.isEmpty(RongContext.getInstance().getNotificationSound().toString())) {
            defaultUri = RongContext.getInstance().getNotificationSound();
        }

        try {
            // Any player still active is stopped and freed first, so back-to-back messages never
            // leave two players running.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }

            mediaPlayer = new MediaPlayer();
            // Releasing on completion frees the player as soon as the sound finishes, instead of
            // holding it until the next message.
            mediaPlayer.setOnCompletionListener(mp -> {
                releasePlayer(mp);
            });

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            mediaPlayer.setDataSource(RongContext.getInstance(), defaultUri);
            // prepare runs synchronously, so a bad URI or a read failure surfaces here and lands
            // in the catch, which frees the half-built player.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            RLog.e("MessageNotificationManager", "sound", e);
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    /**
     * Frees the given player, logging rather than throwing on failure, then drops the field
     * reference so the next sound starts from null.
     */
    private void releasePlayer(MediaPlayer mp) {
        if (mp != null) {
            try {
                mp.stop();
                mp.reset();
                mp.release();
            } catch (Exception e) {
                RLog.e("MessageNotificationManager", "sound", e);
            }

        }

        if (mediaPlayer != null) {
            mediaPlayer = null;
        }
    }

    private void vibrate2() {
        Vibrator v = (Vibrator) RongContext.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        // 立即震动200ms，暂停250ms，再震动200ms
        long[] pattern = {0, 200, 250, 200};
        // A repeat index of -1 plays the pattern once without looping.
        v.vibrate(pattern, -1);
    }

}
