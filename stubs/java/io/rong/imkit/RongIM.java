// Stand-in for RongCloud IMKit (io.rong; no reachable registry serves it): the app-facing chat kit over the stand-in
// RongIMClient. Chat screens are the app's own: startPrivateChat opens the activity that answers the view Intent
// rong://<package>/conversation/private?targetId=..&title=.. (declared in the manifest). Sent messages pass the
// send listener and stay on this machine; nothing is delivered to another user.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    public enum SentMessageErrorCode { UNKNOWN }

    public interface OnSendMessageListener {

        /** Before sending; return the message to send, or null to drop it. */
        Message onSend(Message message);

        /** After sending; errorCode is null on success. */
        boolean onSent(Message message, SentMessageErrorCode errorCode);
    }

    private static final RongIM INSTANCE = new RongIM();

    private UserInfo currentUserInfo;
    private boolean messageAttachedUserInfo;
    private OnSendMessageListener sendMessageListener;

    /**
     * Does nothing in this stub. IMKit's init sets up the SDK with the app key from the manifest.
     */
    public static void init(Context context) {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
        return RongIMClient.connect(token, callback);
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
    }

    public UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public void setMessageAttachedUserInfo(boolean attached) {
        messageAttachedUserInfo = attached;
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        RongIMClient.getInstance().setConversationTitle(type, targetId, title);
        Uri.Builder uri = new Uri.Builder().scheme("rong").authority(context.getPackageName())
                .appendPath("conversation").appendPath(type.name().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", targetId);
        if (title != null) {
            uri.appendQueryParameter("title", title);
        }
        start(context, uri.build());
    }

    private static void start(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Sends from the current user: the send listener may change or drop the message, which is then stored and
     * reported to the listener's onSent (with UNKNOWN while not connected). Returns the stored message, or null
     * when the listener dropped it.
     */
    public Message sendMessage(Message message) {
        RongIMClient client = RongIMClient.getInstance();
        String sender = currentUserInfo != null ? currentUserInfo.getUserId() : client.getCurrentUserId();
        message.setSenderUserId(sender);
        message.setMessageDirection(Message.MessageDirection.SEND);
        if (messageAttachedUserInfo && currentUserInfo != null && message.getContent() != null) {
            message.getContent().setUserInfo(currentUserInfo);
        }
        if (sendMessageListener != null) {
            message = sendMessageListener.onSend(message);
            if (message == null) {
                return null;
            }
        }
        boolean connected = client.getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(connected ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
        client.saveMessage(message);
        if (sendMessageListener != null) {
            sendMessageListener.onSent(message, connected ? null : SentMessageErrorCode.UNKNOWN);
        }
        return message;
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }
}
