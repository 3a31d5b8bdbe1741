/*
 * Shows a conversation-list screen under a fixed heading, with its layout supplied through
 * MyBaseActivity's getLayoutRes hook. findProgressLayout returns null, so the base class receives
 * no progress layout from this screen.
 */
package com.pelbedex.product_module.ui.jpush;

import android.os.Bundle;

import com.norrolio.arad.base.my_base.MyBaseActivity;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.pelbedex.product_module.R;

public class ConversationListActivity extends MyBaseActivity {

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_conversation_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("客服会话列表");

    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return null;
    }
}
