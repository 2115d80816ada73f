// Stand-in for the IM SDK's io.rong.imlib.RongIMClient: connection, message store and delivery between accounts, history, conversations (in memory, per process).
package io.rong.imlib;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

/**
 * One shared in-memory store plays the IM server: a sent message is stored for the sender and for every recipient (the target of a
 * PRIVATE/SYSTEM message, the members of a GROUP set by setGroupMembers) and reaches a recipient's OnReceiveMessageListener when that
 * account connects with a token registered by registerToken (also after a logout/login on this device). Callbacks run at once, on the
 * calling thread.
 */
public class RongIMClient {

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        /** The token is not one the server issued. */
        public abstract void onTokenIncorrect();
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class GetNotificationQuietHoursCallback {
        /** startTime "HH:mm:ss" ("" when none is set) and the span in minutes. */
        public abstract void onSuccess(String startTime, int spanMinutes);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus { CONNECTED, CONNECTING, DISCONNECTED, NETWORK_UNAVAILABLE, TOKEN_INCORRECT }

        void onChanged(ConnectionStatus status);
    }

    public interface OnReceiveMessageListener {
        /** left: how many more messages of this batch follow. */
        boolean onReceived(Message message, int left);
    }

    /**
     * Four codes with the small numbers shown; the SDK's ErrorCode has many more codes, mostly
     * with other numeric values.
     */
    public enum ErrorCode {
        UNKNOWN(-1, "unknown error"),
        NOT_CONNECTED(1, "not connected"),
        PARAMETER_ERROR(2, "parameter error"),
        TOKEN_INCORRECT(3, "token incorrect");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    /** One account's copy of a message. */
    private static final class Record {
        int id;
        String owner;
        Conversation.ConversationType type;
        String target;
        String sender;
        boolean send;
        String objectName;
        byte[] data;
        MessageContent original;
        long time;
        boolean persisted;
        boolean delivered;
    }

    /** One account's state of a conversation. */
    private static final class ConvState {
        String owner;
        Conversation.ConversationType type;
        String target;
        int unread;
        Conversation.ConversationNotificationStatus status = Conversation.ConversationNotificationStatus.NOTIFY;
        boolean listed;
    }

    private static final Object LOCK = new Object();
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, String> TOKENS = new HashMap<>();
    private static final Map<String, Set<String>> GROUPS = new HashMap<>();
    private static final List<Record> RECORDS = new ArrayList<>();
    private static final Map<String, ConvState> CONVS = new LinkedHashMap<>();
    private static final Map<String, Object[]> QUIET_HOURS = new HashMap<>();
    private static final Map<String, Class<? extends MessageContent>> TYPES = new HashMap<>();
    private static int nextId = 1;
    private static long lastTime;
    private static String currentUserId;
    private static ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private static volatile ConnectionStatusListener statusListener;
    private static volatile OnReceiveMessageListener receiveListener;

    static {
        registerMessageType(TextMessage.class);
        registerMessageType(ImageMessage.class);
        registerMessageType(VoiceMessage.class);
        registerMessageType(SightMessage.class);
        registerMessageType(FileMessage.class);
        registerMessageType(LocationMessage.class);
        registerMessageType(RichContentMessage.class);
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    // ---- stand-in hooks: what the IM server knows from the app server ----

    /** Makes token valid for userId (the app's login API stand-in calls this when it issues a token). */
    public static void registerToken(String token, String userId) {
        synchronized (LOCK) {
            TOKENS.put(token, userId);
        }
    }

    /** Sets the members of a group; GROUP messages reach these accounts. */
    public static void setGroupMembers(String groupId, Collection<String> userIds) {
        synchronized (LOCK) {
            GROUPS.put(groupId, new HashSet<>(userIds));
        }
    }

    /** A message the app server sends from a system account to one user (a SYSTEM conversation); json is the content's encoded form. */
    public static void sendSystemMessage(String fromId, String toUserId, String objectName, String json) {
        synchronized (LOCK) {
            Class<? extends MessageContent> type = TYPES.get(objectName);
            MessageTag tag = type == null ? null : type.getAnnotation(MessageTag.class);
            lastTime = Math.max(lastTime + 1, System.currentTimeMillis());
            store(toUserId, Conversation.ConversationType.SYSTEM, fromId, fromId, false, objectName,
                    json.getBytes(java.nio.charset.StandardCharsets.UTF_8), null, lastTime, tag == null ? MessageTag.ISCOUNTED : tag.flag());
        }
        deliverPending();
    }

    /** Forgets all tokens, groups, messages and settings and disconnects (for tests). */
    public static void resetStandIn() {
        synchronized (LOCK) {
            TOKENS.clear();
            GROUPS.clear();
            RECORDS.clear();
            CONVS.clear();
            QUIET_HOURS.clear();
            nextId = 1;
            lastTime = 0;
            currentUserId = null;
            status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
        }
    }

    // ---- connection ----

    public static void registerMessageType(Class<? extends MessageContent> type) {
        synchronized (LOCK) {
            TYPES.put(Message.objectNameOf(type), type);
        }
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void connect(String token, ConnectCallback callback) {
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        String userId;
        synchronized (LOCK) {
            userId = token == null ? null : TOKENS.get(token);
            currentUserId = userId;
        }
        if (userId == null) {
            setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            if (callback != null) {
                callback.onTokenIncorrect();
            }
            return;
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        if (callback != null) {
            callback.onSuccess(userId);
        }
        // what waited is handed over after the connection's callback has run (the app ends its login on the main thread)
        new android.os.Handler(android.os.Looper.getMainLooper()).post(RongIMClient::deliverPending);
    }

    public void logout() {
        // Does exactly what disconnect does here; in the SDK, logout also stops push notifications
        // to this device, while disconnect keeps them.
        disconnect();
    }

    public void disconnect() {
        synchronized (LOCK) {
            currentUserId = null;
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    public String getCurrentUserId() {
        synchronized (LOCK) {
            return currentUserId;
        }
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        synchronized (LOCK) {
            return status;
        }
    }

    private static void setStatus(ConnectionStatusListener.ConnectionStatus newStatus) {
        synchronized (LOCK) {
            status = newStatus;
        }
        ConnectionStatusListener l = statusListener;
        if (l != null) {
            l.onChanged(newStatus);
        }
    }

    // ---- sending and receiving ----

    /** Stores the message for the sender and every recipient, then reports onAttached and onSuccess. */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        // pushContent and pushData are ignored; in the SDK they are the text and extra data of the
        // remote push a recipient gets while offline.
        ErrorCode error = null;
        synchronized (LOCK) {
            if (currentUserId == null) {
                error = ErrorCode.NOT_CONNECTED;
            } else if (message == null || message.getContent() == null || message.getTargetId() == null
                    || message.getConversationType() == null) {
                error = ErrorCode.PARAMETER_ERROR;
            } else {
                String me = currentUserId;
                MessageContent content = message.getContent();
                byte[] data = content.encode();
                MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
                int flag = tag == null ? MessageTag.ISCOUNTED : tag.flag();
                lastTime = Math.max(lastTime + 1, System.currentTimeMillis());
                long time = lastTime;
                Conversation.ConversationType type = message.getConversationType();
                Record own = store(me, type, message.getTargetId(), me, true, message.getObjectName(), data, content, time, flag);
                own.delivered = true;
                Set<String> recipients = new HashSet<>();
                if (type == Conversation.ConversationType.GROUP) {
                    Set<String> members = GROUPS.get(message.getTargetId());
                    if (members != null) {
                        recipients.addAll(members);
                    }
                } else {
                    recipients.add(message.getTargetId());
                }
                recipients.remove(me);
                for (String r : recipients) {
                    store(r, type, type == Conversation.ConversationType.GROUP ? message.getTargetId() : me, me, false,
                            message.getObjectName(), data, content, time, flag);
                }
                message.setMessageId(own.id);
                message.setSenderUserId(me);
                message.setMessageDirection(Message.MessageDirection.SEND);
                message.setSentTime(time);
                message.setReceivedTime(time);
            }
        }
        if (error != null) {
            if (callback != null) {
                callback.onError(message, error);
            }
            return;
        }
        if (callback != null) {
            callback.onAttached(message);
        }
        deliverPending();
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    private static Record store(String owner, Conversation.ConversationType type, String target, String sender, boolean send,
                                String objectName, byte[] data, MessageContent original, long time, int flag) {
        Record r = new Record();
        r.id = nextId++;
        r.owner = owner;
        r.type = type;
        r.target = target;
        r.sender = sender;
        r.send = send;
        r.objectName = objectName;
        r.data = data;
        r.original = original;
        r.time = time;
        r.persisted = (flag & MessageTag.ISPERSISTED) != 0;
        RECORDS.add(r);
        ConvState c = conv(owner, type, target);
        c.listed = true;
        if (!send && (flag & 2) != 0) {
            c.unread++;
        }
        return r;
    }

    /** Hands the connected account's undelivered messages to the receive listener, oldest first. */
    private static void deliverPending() {
        List<Message> batch = new ArrayList<>();
        synchronized (LOCK) {
            for (Record r : RECORDS) {
                if (!r.delivered && r.owner.equals(currentUserId)) {
                    r.delivered = true;
                    batch.add(toMessage(r));
                }
            }
        }
        OnReceiveMessageListener l = receiveListener;
        for (int i = 0; l != null && i < batch.size(); i++) {
            l.onReceived(batch.get(i), batch.size() - 1 - i);
        }
    }

    private static Message toMessage(Record r) {
        Message m = Message.obtain(r.target, r.type, decode(r));
        m.setMessageId(r.id);
        m.setSenderUserId(r.sender);
        m.setMessageDirection(r.send ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
        m.setSentTime(r.time);
        m.setReceivedTime(r.time);
        return m;
    }

    /** A registered type is rebuilt from its bytes through its byte[] constructor; others keep the sent object. */
    private static MessageContent decode(Record r) {
        Class<? extends MessageContent> type = TYPES.get(r.objectName);
        if (type != null) {
            try {
                return type.getConstructor(byte[].class).newInstance((Object) r.data);
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return r.original;
    }

    // ---- history ----

    /** Messages of one conversation with the given object names (null = all), before (FRONT) or after (BEHIND) time (0 = now). */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, List<String> objectNames, long time,
                                   int count, RongCommonDefine.GetMessageDirection direction, ResultCallback<List<Message>> callback) {
        boolean front = direction != RongCommonDefine.GetMessageDirection.BEHIND;
        List<Record> found = new ArrayList<>();
        synchronized (LOCK) {
            if (currentUserId == null) {
                found = null;
            } else {
                for (Record r : RECORDS) {
                    if (inConversation(r, type, targetId) && (objectNames == null || objectNames.contains(r.objectName))
                            && (front ? time <= 0 || r.time < time : r.time > time)) {
                        found.add(r);
                    }
                }
            }
        }
        deliverHistory(found, front, count, callback);
    }

    /** Messages of one conversation older than oldestMessageId (-1 = from the newest), newest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        List<Record> found = new ArrayList<>();
        synchronized (LOCK) {
            if (currentUserId == null) {
                found = null;
            } else {
                for (Record r : RECORDS) {
                    if (inConversation(r, type, targetId) && (oldestMessageId <= 0 || r.id < oldestMessageId)) {
                        found.add(r);
                    }
                }
            }
        }
        deliverHistory(found, true, count, callback);
    }

    private static boolean inConversation(Record r, Conversation.ConversationType type, String targetId) {
        return r.persisted && r.owner.equals(currentUserId) && r.type == type && r.target.equals(targetId);
    }

    private static void deliverHistory(List<Record> found, final boolean newestFirst, int count, ResultCallback<List<Message>> callback) {
        if (callback == null) {
            return;
        }
        if (found == null) {
            callback.onError(ErrorCode.NOT_CONNECTED);
            return;
        }
        Collections.sort(found, new Comparator<Record>() {
            @Override
            public int compare(Record a, Record b) {
                int c = a.time != b.time ? Long.compare(a.time, b.time) : Integer.compare(a.id, b.id);
                return newestFirst ? -c : c;
            }
        });
        List<Message> out = new ArrayList<>();
        synchronized (LOCK) {
            for (int i = 0; i < found.size() && i < count; i++) {
                out.add(toMessage(found.get(i)));
            }
        }
        callback.onSuccess(out);
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        synchronized (LOCK) {
            Set<Integer> ids = new HashSet<>();
            for (int id : messageIds) {
                ids.add(id);
            }
            for (Iterator<Record> it = RECORDS.iterator(); it.hasNext(); ) {
                Record r = it.next();
                if (r.owner.equals(currentUserId) && ids.contains(r.id)) {
                    it.remove();
                }
            }
        }
        succeed(callback, Boolean.TRUE);
    }

    /** Deletes this account's messages of the conversation and zeroes its unread count; the list entry stays. */
    public void clearMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (LOCK) {
            for (Iterator<Record> it = RECORDS.iterator(); it.hasNext(); ) {
                Record r = it.next();
                if (inConversation(r, type, targetId)) {
                    it.remove();
                }
            }
            conv(currentUserId, type, targetId).unread = 0;
        }
        succeed(callback, Boolean.TRUE);
    }

    // ---- conversations ----

    /** This account's listed conversations of the given types (none = all), newest first. */
    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        final List<Conversation> out = new ArrayList<>();
        synchronized (LOCK) {
            for (ConvState c : CONVS.values()) {
                if (!c.listed || !c.owner.equals(currentUserId) || (types != null && types.length > 0 && !contains(types, c.type))) {
                    continue;
                }
                Conversation conversation = Conversation.obtain(c.type, c.target, null);
                conversation.setUnreadMessageCount(c.unread);
                conversation.setNotificationStatus(c.status);
                Record latest = null;
                for (Record r : RECORDS) {
                    if (inConversation(r, c.type, c.target) && (latest == null || r.time >= latest.time)) {
                        latest = r;
                    }
                }
                conversation.setLatestMessage(latest == null ? null : toMessage(latest));
                out.add(conversation);
            }
        }
        Collections.sort(out, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(b.getSentTime(), a.getSentTime());
            }
        });
        succeed(callback, out);
    }

    /** Takes the conversation off the list (and zeroes its unread count); its messages stay. A new message lists it again. */
    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (LOCK) {
            ConvState c = conv(currentUserId, type, targetId);
            c.listed = false;
            c.unread = 0;
        }
        succeed(callback, Boolean.TRUE);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (LOCK) {
            conv(currentUserId, type, targetId).unread = 0;
        }
        succeed(callback, Boolean.TRUE);
    }

    public void getUnreadCount(Conversation.ConversationType type, String targetId, ResultCallback<Integer> callback) {
        int n;
        synchronized (LOCK) {
            n = conv(currentUserId, type, targetId).unread;
        }
        succeed(callback, n);
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        int n = 0;
        synchronized (LOCK) {
            for (ConvState c : CONVS.values()) {
                if (c.listed && c.owner.equals(currentUserId)) {
                    n += c.unread;
                }
            }
        }
        succeed(callback, n);
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation.ConversationNotificationStatus s;
        synchronized (LOCK) {
            s = conv(currentUserId, type, targetId).status;
        }
        succeed(callback, s);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus notificationStatus,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        synchronized (LOCK) {
            conv(currentUserId, type, targetId).status = notificationStatus;
        }
        succeed(callback, notificationStatus);
    }

    private static ConvState conv(String owner, Conversation.ConversationType type, String target) {
        String key = owner + "\n" + type + "\n" + target;
        ConvState c = CONVS.get(key);
        if (c == null) {
            c = new ConvState();
            c.owner = String.valueOf(owner);
            c.type = type;
            c.target = target;
            CONVS.put(key, c);
        }
        return c;
    }

    private static boolean contains(Conversation.ConversationType[] types, Conversation.ConversationType type) {
        for (Conversation.ConversationType t : types) {
            if (t == type) {
                return true;
            }
        }
        return false;
    }

    // ---- quiet hours (per account, kept by the server) ----

    public void setNotificationQuietHours(String startTime, int spanMinutes, OperationCallback callback) {
        // Stores startTime and spanMinutes unchecked; the SDK expects startTime as HH:mm:ss and
        // spanMinutes above 0 and below 1440.
        boolean ok;
        synchronized (LOCK) {
            ok = currentUserId != null;
            if (ok) {
                QUIET_HOURS.put(currentUserId, new Object[]{startTime, spanMinutes});
            }
        }
        operationDone(ok, callback);
    }

    public void removeNotificationQuietHours(OperationCallback callback) {
        boolean ok;
        synchronized (LOCK) {
            ok = currentUserId != null;
            QUIET_HOURS.remove(currentUserId);
        }
        operationDone(ok, callback);
    }

    public void getNotificationQuietHours(GetNotificationQuietHoursCallback callback) {
        Object[] hours;
        boolean ok;
        synchronized (LOCK) {
            ok = currentUserId != null;
            hours = QUIET_HOURS.get(currentUserId);
        }
        if (callback == null) {
            return;
        }
        if (!ok) {
            callback.onError(ErrorCode.NOT_CONNECTED);
        } else if (hours == null) {
            callback.onSuccess("", 0);
        } else {
            callback.onSuccess((String) hours[0], (Integer) hours[1]);
        }
    }

    private static void operationDone(boolean ok, OperationCallback callback) {
        if (callback == null) {
            return;
        }
        if (ok) {
            callback.onSuccess();
        } else {
            callback.onError(ErrorCode.NOT_CONNECTED);
        }
    }

    private static <T> void succeed(ResultCallback<T> callback, T value) {
        if (callback != null) {
            callback.onSuccess(value);
        }
    }
}
