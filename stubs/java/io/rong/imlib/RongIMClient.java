// Stand-in for RongCloud IMLib (io.rong; no reachable registry serves it). No chat server can be reached from this
// machine: connect checks the token it is given (a blank token, or one with white space, is incorrect; any other is
// taken as issued by the app's own server, and the user id is the part before an '@' when there is one), and the
// messages of every conversation are kept in this process only. Callbacks run on the main thread after the call.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class RongIMClient {

    /**
     * There are no constants here, so onError can never be called with a code; IMLib's ErrorCode
     * lists its server and network errors.
     */
    public enum ErrorCode {
    }

    /**
     * This holds only the status enum, with no onChanged method, and only four of IMLib's
     * statuses, so states such as being kicked offline or having no network never occur.
     */
    public interface ConnectionStatusListener {

        enum ConnectionStatus {
            CONNECTED, CONNECTING, DISCONNECTED, TOKEN_INCORRECT
        }
    }

    public abstract static class ConnectCallback {

        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private String currentUserId;
    private final Map<String, List<Message>> messages = new LinkedHashMap<>();
    private final Map<String, String> titles = new LinkedHashMap<>();
    private final Map<String, Integer> unread = new LinkedHashMap<>();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        final RongIMClient client = INSTANCE;
        client.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token) || token.trim().isEmpty() || token.matches(".*\\s.*")) {
                    client.setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
                    if (callback != null) {
                        callback.onTokenIncorrect();
                    }
                    return;
                }
                int at = token.indexOf('@');
                client.currentUserId = at > 0 ? token.substring(0, at) : token;
                client.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                if (callback != null) {
                    callback.onSuccess(client.currentUserId);
                }
            }
        });
        return client;
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus status) {
        this.status = status;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    /** The user id of the connection, or null while not connected. */
    public String getCurrentUserId() {
        return status == ConnectionStatusListener.ConnectionStatus.CONNECTED ? currentUserId : null;
    }

    public void disconnect() {
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    public void logout() {
        disconnect();
        currentUserId = null;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + ":" + targetId;
    }

    /** Stores a message in its conversation; a received one is unread until its conversation is read. */
    public synchronized Message saveMessage(Message message) {
        String key = key(message.getConversationType(), message.getTargetId());
        if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
            unread.put(key, getUnread(key) + 1);
        }
        List<Message> list = messages.get(key);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(key, list);
        }
        list.add(message);
        return message;
    }

    private int getUnread(String key) {
        Integer n = unread.get(key);
        return n == null ? 0 : n;
    }

    /** Received messages not read yet, over all conversations. */
    public synchronized int getTotalUnreadCount() {
        int total = 0;
        for (int n : unread.values()) {
            total += n;
        }
        return total;
    }

    public synchronized boolean clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        unread.remove(key(type, targetId));
        return true;
    }

    /** The messages of a conversation, oldest first. */
    public synchronized List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = messages.get(key(type, targetId));
        return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
    }

    public synchronized void setConversationTitle(Conversation.ConversationType type, String targetId, String title) {
        if (title != null) {
            titles.put(key(type, targetId), title);
        }
    }

    /** Conversations that hold messages, latest first. */
    public synchronized List<Conversation> getConversationList() {
        List<Conversation> result = new ArrayList<>();
        for (List<Message> list : messages.values()) {
            if (list.isEmpty()) {
                continue;
            }
            Message last = list.get(list.size() - 1);
            Conversation c = new Conversation();
            c.setConversationType(last.getConversationType());
            c.setTargetId(last.getTargetId());
            c.setConversationTitle(titles.get(key(last.getConversationType(), last.getTargetId())));
            c.setLatestMessage(last.getContent());
            // Prepending makes the order the reverse of when each conversation got its first
            // message, not the order of its latest message's time as IMLib sorts it; a
            // conversation whose first message came early stays low even after new messages.
            result.add(0, c);
        }
        return result;
    }
}
