/*
 * Hosts the chat SDK's ConversationListFragment in a frame and shows a state line above it. The
 * line is recomputed on every resume from the chat connection status. The fragment listens on the
 * event bus from onCreate to onDestroy, and on the focus event it passes the chat's total unread
 * count to MainActivity.
 */
package com.pelbedex.hmyp.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.pelbedex.hmyp.MainActivity;
import com.pelbedex.hmyp.R;
import com.pelbedex.router_module.bean.EventModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.RongIMClient;

/**
 * The message tab: the chat's conversation list and its state; the unread count of the chat goes
 * to the tab's badge each time the main screen gains focus.
 */
public class MsgFragment extends Fragment {

    private TextView tv_msg_state;

    public static Fragment newInstance() {
        return new MsgFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        Arad.bus.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_msg, container, false);
        tv_msg_state = v.findViewById(R.id.tv_msg_state);
        // The list is added only on first creation; after a restore, the child fragment manager
        // brings back the old one, and adding another would stack two lists.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.fl_conversations, new ConversationListFragment()).commit();
        }
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on every resume, so the state line follows the connection status.
        boolean connected = RongIM.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;
        tv_msg_state.setText(connected ? R.string.hmyp_msg_service : R.string.hmyp_msg_not_login);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel event) {
        // Acts only when the host is MainActivity; addBadge gets 2 and the total unread count.
        if (event.getEventCode() == 18060250L && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).addBadge(2, RongIMClient.getInstance().getTotalUnreadCount());
        }
    }

    @Override
    public void onDestroy() {
        Arad.bus.unregister(this);
        super.onDestroy();
    }
}
