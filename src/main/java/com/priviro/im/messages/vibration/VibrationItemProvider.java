/*
 * Renders RCVibrationMessage in the chat list as a single text bubble and supplies its
 * conversation-list summary. The Rong kit calls newView to inflate the row and store a ViewHolder
 * as the view tag, then bindView for each row, which reuses that holder. The overridden callbacks
 * delegate to bindContent, buildSummary, handleClick and handleLongClick. The bubble side follows
 * the message direction, and the text is the message content or, when that is empty, a line
 * generated from sender and target names.
 */
package com.priviro.im.messages.vibration;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priviro.im.messages.systen.RCSysMessage;

import io.rong.imkit.R;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

//The ProviderTag must be used, the identification of the message type, and related display properties to the message
@ProviderTag(messageContent = RCVibrationMessage.class, showPortrait = true,centerInHorizontal = false)
public class VibrationItemProvider extends IContainerItemProvider.MessageProvider<RCVibrationMessage> {
    @Override
    public void bindView(View v, int position, RCVibrationMessage content, UIMessage message) {
        bindContent(v, position, content, message);
    }

    @Override
    public Spannable getContentSummary(RCVibrationMessage data) {
        return buildSummary(data);
    }

    /**
     * Callback after clicking on the message
     *
     * @param view    view of message
     * @param position position of message
     * @param content content of message
     * @param message UIMessage
     */
    @Override
    public void onItemClick(View view, int position, RCVibrationMessage content, UIMessage message) {
        handleClick(view, position, content, message);
    }

    /**
     * Callback after long clicking on the message.
     *
     * @param view    view of message
     * @param position position of message
     * @param content content of message
     * @param message UIMessage
     */
    @Override
    public void onItemLongClick(View view, int position, RCVibrationMessage content, UIMessage message) {
        handleLongClick(view, position, content, message);
    }
    /**
     * Casts the tag set by newView, so it only works on views that newView created.
     */
    public void bindContent(View v, int position, RCVibrationMessage content, UIMessage data) {
        ViewHolder holder = (ViewHolder) v.getTag();
        if (data.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.textView.setBackgroundResource(R.drawable.rc_ic_bubble_right);
        } else {
            holder.textView.setBackgroundResource(R.drawable.rc_ic_bubble_left);
        }
        String sendId = data.getSenderUserId();
        String sendNickName;
        UserInfo info = data.getUserInfo();
        String model = RongIM.getInstance().getCurrentUserId();

        // The sender name comes first from user info carried in the message, then from the local
        // user cache, and last falls back to the raw sender id.
        if (info == null) {
            info = RongUserInfoManager.getInstance().getUserInfo(sendId);
        }

        if (info == null) {
            sendNickName = sendId;
        } else {
            sendNickName = info.getName();
        }
        String text = null;
        // In a private chat the wording depends on whether the current user sent it: the sender
        // sees a line naming the target, and the receiver sees one naming the sender.
        if(data.getConversationType()== Conversation.ConversationType.PRIVATE){
            UserInfo info1 = RongUserInfoManager.getInstance().getUserInfo(data.getTargetId());
            String targetName = info1 == null ? data.getTargetId() : info1.getName();
            text = sendId.equals(model) ? "你正在震"+ targetName +"上线" : sendNickName+"正在震你上线";
        }else if(data.getConversationType()== Conversation.ConversationType.GROUP){
            Group groupInfo = RongUserInfoManager.getInstance().getGroupInfo(data.getTargetId());
            String targetName = groupInfo == null ? data.getTargetId() : groupInfo.getName();
            text = sendId.equals(model) ? "我发起了一个群震" : sendNickName+"发起了一个群震";
        }

        String formatText = extractContent(content, data.getMessage());
        // Message content wins; the generated line is shown only when content is empty, so a
        // message obtained with "" displays the generated text.
        String displayText = TextUtils.isEmpty(formatText) ? text : formatText;

        holder.textView.setText(displayText);
    }

    /**
     * Returns null for a null message; empty content yields the fixed placeholder text, otherwise
     * the content itself.
     */
    public Spannable buildSummary(RCVibrationMessage data) {
        Spannable spannable = null;
        if (data == null) {
            return null;
        }
        spannable = new SpannableString(TextUtils.isEmpty(data.getContent())?"[震]":data.getContent());
        return spannable;
    }

    /**
     * Wraps an RCSysMessage's content as a summary, with no placeholder for empty content.
     */
    public Spannable buildSysSummary(RCSysMessage data) {
        Spannable spannable = null;
        spannable = new SpannableString(data.getContent());
        return spannable;
    }

    /**
     * Clicks on this message type do nothing.
     */
    public void handleClick(View v, int position, RCVibrationMessage content, UIMessage message) {
    }

    /**
     * Long clicks fall back to the base provider's handling.
     */
    public void handleLongClick(View v, int position, RCVibrationMessage content, UIMessage message) {
        super.onItemLongClick(v, position, content, message);
    }


    /**
     * Inflates the vibration layout without a parent and caches its text view in a holder stored
     * as the tag, so bindContent avoids repeated view lookups.
     */
    @Override
    public View newView(Context context, ViewGroup group) {
        View view;
        view = LayoutInflater.from(context).inflate(com.priviro.im.R.layout.rc_item_vibration_message, null);
        ViewHolder holder = new ViewHolder();
        holder.textView = (TextView) view.findViewById(com.priviro.im.R.id.rc_vibration_content);
        view.setTag(holder);
        return view;
    }

    private class ViewHolder {
        TextView textView;
    }


    /**
     * Returns the content, which getContent keeps non-null; the Message argument is not read.
     */
    private String extractContent(RCVibrationMessage content, Message message) {
        String text;
        text = content.getContent();
        return text;
    }
}
