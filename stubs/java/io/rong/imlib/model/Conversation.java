// Stand-in for RongCloud IMLib (io.rong; no reachable registry serves it): a conversation with its latest message.
package io.rong.imlib.model;

public class Conversation {

    /**
     * Only PRIVATE exists here; IMLib's ConversationType also has GROUP, CHATROOM, SYSTEM and
     * other kinds.
     */
    public enum ConversationType { PRIVATE }

    private ConversationType conversationType;
    private String targetId;
    private String conversationTitle;
    private MessageContent latestMessage;

    public ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public void setConversationTitle(String conversationTitle) {
        this.conversationTitle = conversationTitle;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(MessageContent latestMessage) {
        this.latestMessage = latestMessage;
    }
}
