// Stand-in for the IM SDK's io.rong.imkit.fragment.ConversationListFragment: lists the stored conversations in its ListView (rc_list) through the adapter onResolveAdapter gives.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.eventbus.EventBus;
import io.rong.imkit.R;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * Refreshed on resume, on message events and when user or group info comes in. setUri takes rong://<package>/conversationlist?<typeName>=<gathered true|false>...;
 * no types listed = all types. A row tap calls onPortraitItemClick.
 */
public class ConversationListFragment extends Fragment implements ConversationListAdapter.OnPortraitItemClick {
    private final Map<Conversation.ConversationType, Boolean> types = new LinkedHashMap<>();
    private ConversationListAdapter adapter;
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    public void setUri(Uri uri) {
        types.clear();
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            String gathered = uri.getQueryParameter(type.getName());
            if (gathered != null) {
                types.put(type, "true".equals(gathered));
            }
        }
    }

    /** Whether the URI asked for this type's conversations to show as one row. */
    public boolean getGatherState(Conversation.ConversationType type) {
        Boolean gathered = types.get(type);
        return gathered != null && gathered;
    }

    public ConversationListAdapter onResolveAdapter(Context context) {
        return new ConversationListAdapter(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rc_fr_conversationlist, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final ListView list = view.findViewById(R.id.rc_list);
        list.setEmptyView(view.findViewById(R.id.rc_conversation_list_empty_layout));
        adapter = onResolveAdapter(getContext());
        adapter.setOnPortraitItemClick(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                if (item instanceof UIConversation) {
                    onPortraitItemClick(row, (UIConversation) item);
                }
            }
        });
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View row, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                return item instanceof UIConversation && onPortraitItemLongClick(row, (UIConversation) item);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** Loads the conversations of the given types (empty = all) from RongIMClient. */
    public void getConversationList(Conversation.ConversationType[] conversationTypes, final IHistoryDataResultCallback<List<Conversation>> callback) {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                callback.onResult(conversations);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callback.onError();
            }
        }, conversationTypes);
    }

    private void refresh() {
        if (adapter == null) {
            return;
        }
        getConversationList(types.keySet().toArray(new Conversation.ConversationType[0]), new IHistoryDataResultCallback<List<Conversation>>() {
            @Override
            public void onResult(List<Conversation> data) {
                adapter.clear();
                List<Conversation.ConversationType> gatheredShown = new ArrayList<>();
                for (Conversation c : data) {
                    boolean gathered = getGatherState(c.getConversationType());
                    if (!gathered) {
                        adapter.add(UIConversation.obtain(getContext(), c, false));
                    } else if (!gatheredShown.contains(c.getConversationType())) {
                        gatheredShown.add(c.getConversationType());
                        int unread = 0;
                        for (Conversation other : data) {
                            unread += other.getConversationType() == c.getConversationType() ? other.getUnreadMessageCount() : 0;
                        }
                        UIConversation row = UIConversation.obtain(getContext(), c, true);
                        row.setUnReadMessageCount(unread);
                        adapter.add(row);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError() {
            }
        });
    }

    public void onEventMainThread(Event.OnReceiveMessageEvent event) {
        refresh();
    }

    public void onEventMainThread(Message message) {
        refresh();
    }

    /** A name or portrait came in (RongIM.refreshUserInfoCache): the rows are built again after the work at hand. */
    public void onEventMainThread(UserInfo userInfo) {
        refreshLater();
    }

    public void onEventMainThread(Group group) {
        refreshLater();
    }

    private void refreshLater() {
        View view = getView();
        if (view != null) {
            view.removeCallbacks(refreshRunnable);
            view.post(refreshRunnable);
        }
    }

    /** A row tap: a gathered row opens the sub-list, any other row its conversation. */
    @Override
    public void onPortraitItemClick(View view, UIConversation conversation) {
        if (getGatherState(conversation.getConversationType())) {
            RongIM.getInstance().startSubConversationList(getActivity(), conversation.getConversationType());
        } else {
            RongIM.getInstance().startConversation(getActivity(), conversation.getConversationType(),
                    conversation.getConversationTargetId(), conversation.getUIConversationTitle());
        }
    }

    @Override
    public boolean onPortraitItemLongClick(View view, UIConversation conversation) {
        // Always false here, so a long press on a row does nothing, unlike the real fragment,
        // which offers a menu to pin or remove the conversation.
        return false;
    }
}
