// Stand-in for RongCloud IMKit (io.rong; no reachable registry serves it): the message list and input of one
// conversation, for the app's conversation screen layout. The conversation comes from the screen's Intent data
// (rong://<package>/conversation/<type>?targetId=..); Send hands the text to RongIM.sendMessage.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class ConversationFragment extends Fragment {

    private Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
    private String targetId;
    private ArrayAdapter<String> adapter;
    private EditText input;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Uri data = getActivity() == null ? null : getActivity().getIntent().getData();
        if (data != null) {
            targetId = data.getQueryParameter("targetId");
            String last = data.getLastPathSegment();
            for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
                if (t.name().toLowerCase(Locale.US).equals(last)) {
                    type = t;
                }
            }
        }
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(inflater.getContext());
        input = new EditText(inflater.getContext());
        input.setHint("请输入消息");
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(inflater.getContext());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        bar.addView(send);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        refresh();
        return root;
    }

    private void sendText() {
        String text = input.getText().toString();
        if (TextUtils.isEmpty(text.trim()) || targetId == null) {
            return;
        }
        RongIM.getInstance().sendMessage(Message.obtain(targetId, type, TextMessage.obtain(text)));
        input.setText("");
        refresh();
    }

    /**
     * The list is rebuilt from the history only here, which runs when the view is created and
     * after a send; IMKit's own fragment also shows incoming messages as they arrive, which this
     * stub does not.
     */
    private void refresh() {
        List<String> rows = new ArrayList<>();
        if (targetId != null) {
            RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId);
            for (Message m : RongIMClient.getInstance().getHistoryMessages(type, targetId)) {
                // A non-text message shows only as a placeholder row, whereas IMKit's fragment
                // draws each message type, such as images or voice, with its own view.
                String body = m.getContent() instanceof TextMessage ? ((TextMessage) m.getContent()).getContent() : "[消息]";
                String who = m.getMessageDirection() == Message.MessageDirection.SEND ? "我" : m.getSenderUserId();
                rows.add(who + ": " + body + (m.getSentStatus() == Message.SentStatus.FAILED ? " (发送失败)" : ""));
            }
        }
        adapter.clear();
        adapter.addAll(rows);
    }
}
