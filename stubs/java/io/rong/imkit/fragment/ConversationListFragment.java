// Stand-in for RongCloud IMKit (io.rong; no reachable registry serves it): the list of the conversations kept on this
// machine, latest first, for the app's conversation list layout; a tap opens the conversation.
package io.rong.imkit.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

public class ConversationListFragment extends Fragment {

    private final List<Conversation> conversations = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation c = conversations.get(position);
                RongIM.getInstance().startConversation(getActivity(), c.getConversationType(), c.getTargetId(),
                        c.getConversationTitle());
            }
        });
        return list;
    }

    /**
     * Rows are rebuilt only here, on resume, so messages saved while the list is showing appear
     * only after the fragment resumes again; IMKit's list updates as messages arrive.
     */
    @Override
    public void onResume() {
        super.onResume();
        conversations.clear();
        conversations.addAll(RongIMClient.getInstance().getConversationList());
        List<String> rows = new ArrayList<>();
        for (Conversation c : conversations) {
            String title = c.getConversationTitle() != null ? c.getConversationTitle() : c.getTargetId();
            String last = c.getLatestMessage() instanceof TextMessage
                    ? ((TextMessage) c.getLatestMessage()).getContent() : "[消息]";
            rows.add(title + ": " + last);
        }
        adapter.clear();
        adapter.addAll(rows);
    }
}
