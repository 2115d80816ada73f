// Stand-in for the IM SDK's io.rong.imkit.widget.adapter.ConversationListAdapter: the conversation list's rows (portrait, title, summary, time, unread count).
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.rong.imkit.R;
import io.rong.imkit.model.UIConversation;

public class ConversationListAdapter extends BaseAdapter {
    public interface OnPortraitItemClick {
        void onPortraitItemClick(View view, UIConversation conversation);

        boolean onPortraitItemLongClick(View view, UIConversation conversation);
    }

    protected final Context mContext;
    private final List<UIConversation> items = new ArrayList<>();
    private OnPortraitItemClick onPortraitItemClick;

    public ConversationListAdapter(Context context) {
        mContext = context;
    }

    public void setOnPortraitItemClick(OnPortraitItemClick listener) {
        onPortraitItemClick = listener;
    }

    public void add(UIConversation conversation) {
        items.add(conversation);
    }

    public void addCollection(Collection<UIConversation> conversations) {
        items.addAll(conversations);
    }

    public void clear() {
        items.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(mContext, position, parent);
        bindView(view, position, getItem(position));
        return view;
    }

    protected View newView(Context context, int position, ViewGroup group) {
        return LayoutInflater.from(context).inflate(R.layout.rc_item_conversation, group, false);
    }

    protected void bindView(View v, int position, final UIConversation data) {
        ImageView portrait = v.findViewById(R.id.rc_left);
        Glide.with(mContext).load(data.getIconUrl()).placeholder(R.drawable.rc_default_portrait).into(portrait);
        portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onPortraitItemClick != null) {
                    onPortraitItemClick.onPortraitItemClick(view, data);
                }
            }
        });
        portrait.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return onPortraitItemClick != null && onPortraitItemClick.onPortraitItemLongClick(view, data);
            }
        });
        ((TextView) v.findViewById(R.id.rc_conversation_title)).setText(data.getUIConversationTitle());
        ((TextView) v.findViewById(R.id.rc_conversation_content)).setText(data.getConversationContent());
        long time = data.getUIConversationTime();
        ((TextView) v.findViewById(R.id.rc_conversation_time)).setText(
                time == 0 ? "" : DateUtils.formatDateTime(mContext, time, DateUtils.FORMAT_SHOW_TIME));
        TextView unread = v.findViewById(R.id.rc_unread_message);
        int count = data.getUnReadMessageCount();
        unread.setText(count > 99 ? "99+" : String.valueOf(count));
        unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
