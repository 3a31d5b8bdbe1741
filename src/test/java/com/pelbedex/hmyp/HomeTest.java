/*
 * Runs MainActivity under Robolectric with the Store reset before each test, and checks what the
 * home tab and the activity do once server answers arrive. Each test starts the activity itself,
 * optionally after TestUser.login(). It then waits with Shop.await for the lists, toasts, dialogs
 * or chat state it expects. tearDown clears the user and logs the chat client out, so neither
 * carries into the next test.
 */
package com.pelbedex.hmyp;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import android.view.View;

import com.norrolio.arad.Arad;
import com.pelbedex.hmyp.ui.ActiveProListActivity;
import com.pelbedex.hmyp.ui.FilterProActivity;
import com.pelbedex.hmyp.ui.xsq.ProvinceAct;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.bean.EventModel;
import com.pelbedex.testsupport.Shop;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import q.rorbin.badgeview.QBadgeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen and its home tab: the home feed, the newcomer red packet and one-key sign-up,
 * the chat login, the update offer and the tab badge.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private MainActivity main;

    @Before
    public void setUp() {
        Shop.reset();
    }

    @After
    public void tearDown() {
        AppHolder.instance().setUser(null);
        // A chat connection made by a logged-in test would otherwise still be open when the next
        // test starts.
        RongIM.getInstance().logout();
    }

    private void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private RecyclerView list(int id) {
        return main.findViewById(id);
    }

    private static int count(RecyclerView rv) {
        // A list has no adapter until its data arrives, so a missing adapter counts as zero rows.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    @Test
    public void homeTabShowsTheFeedFromTheServer() {
        start();
        // All four feed lists must have rows, and the head class list exactly three, before the
        // taps below can run.
        Shop.await(() -> count(list(R.id.rcv_hot)) > 0 && count(list(R.id.rcv_three)) > 0
                && count(list(R.id.rcv_head_class)) == 3 && count(list(R.id.rcv_time)) > 0);
        assertTrue(count(list(R.id.rcv_new_class)) > 0);
        assertTrue(((TextView) main.findViewById(R.id.tv_news)).getText().toString().contains("新米上市"));
        assertTrue(((TextView) main.findViewById(R.id.tv_flash_sale)).getText().toString().contains("早市特卖"));

        // head classes of type 1 open the activity list, of type 2 the filter list
        RecyclerView heads = list(R.id.rcv_head_class);
        // A MeasureSpec of 0 is UNSPECIFIED, letting the list size itself; the layout then binds
        // its first children so they can be clicked.
        heads.measure(0, 0);
        heads.layout(0, 0, 1000, 1000);
        assertEquals(ActiveProListActivity.class.getName(), opened(heads.getChildAt(0)));
        assertEquals(FilterProActivity.class.getName(), opened(heads.getChildAt(1)));
        assertEquals(ProvinceAct.class.getName(), opened(main.findViewById(R.id.tv_location)));
    }

    private String opened(View v) {
        v.performClick();
        // This assumes the tap started an activity; a null intent fails the test with a
        // NullPointerException.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void newcomerGiftOnceAndOneKeySignUp() {
        TestUser.login();
        start();
        Shop.await(() -> count(list(R.id.rcv_three)) > 0);
        // The second tap on the same gift finds it already claimed, so the server keeps the claim
        // between requests.
        main.findViewById(R.id.iv_gift).performClick();
        Shop.await(() -> "新人红包领取成功".equals(ShadowToast.getTextOfLatestToast()));
        main.findViewById(R.id.iv_gift).performClick();
        Shop.await(() -> "您已领取过新人红包".equals(ShadowToast.getTextOfLatestToast()));

        RecyclerView three = list(R.id.rcv_three);
        three.measure(0, 0);
        three.layout(0, 0, 1000, 2000);
        // Signs up for the first item of the three-column list, which is laid out first so that
        // row exists.
        three.getChildAt(0).findViewById(R.id.btn_sign_up).performClick();
        Shop.await(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loggedInUserLogsIntoTheChat() {
        TestUser.login();
        start();
        Shop.await(() -> RongIM.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        assertEquals("小明", RongIM.getInstance().getCurrentUserInfo().getName());
    }

    @Test
    public void newerVersionIsOfferedForTheBrowser() {
        start();
        Shop.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) offer.findViewById(android.R.id.message)).getText().toString().contains("新增领券中心"));
        // Accepting the offer opens a second dialog; waiting until the latest dialog differs from
        // the offer makes sure the next click goes to that one, not the offer again.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shop.await(() -> ShadowDialog.getLatestDialog() != offer);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shop.await(() -> true);
        String opened = null;
        // Each call removes one started intent, so the loop reads them all and keeps the data of
        // the last ACTION_VIEW one.
        for (Intent i = shadowOf(main).getNextStartedActivity(); i != null; i = shadowOf(main).getNextStartedActivity()) {
            if (Intent.ACTION_VIEW.equals(i.getAction())) {
                opened = i.getDataString();
            }
        }
        assertEquals("http://203.0.113.10/upload/app/hmyp-2.apk", opened);
    }

    /**
     * EventBus calls only public methods marked with Subscribe, so the class and on() are public;
     * it keeps the object of each event with code 18080253 and ignores the rest.
     */
    public static class Counts {
        final List<Object> seen = new ArrayList<>();

        @Subscribe
        public void on(EventModel e) {
            if (e.getEventCode() == 18080253) {
                seen.add(e.getEventObj());
            }
        }
    }

    @Test
    public void unreadChatMessagesBadgeTheMessageTabAtMost99() throws Exception {
        start();
        // 150 received messages from one sender give 150 unread, well over the badge limit.
        for (int i = 0; i < 150; i++) {
            Message m = Message.obtain("2001", Conversation.ConversationType.PRIVATE, TextMessage.obtain("在吗"));
            m.setMessageDirection(Message.MessageDirection.RECEIVE);
            RongIMClient.getInstance().saveMessage(m);
        }
        Counts counts = new Counts();
        Arad.bus.register(counts);
        // Gaining focus triggers the unread count, and the counter is registered before this call
        // so the posted event is not missed.
        main.onWindowFocusChanged(true);
        Shop.await(() -> !counts.seen.isEmpty());
        Arad.bus.unregister(counts);
        // Unread status is cleared before the checks, so a failing assertion still leaves no
        // unread messages behind for later tests.
        RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, "2001");
        // 150 unread is reported on the bus as 99 and drawn on the badge as 99.
        assertEquals(99, counts.seen.get(0));
        // qBadgeView is private, so reflection reads it; a non-null target view shows the badge is
        // attached to a view.
        Field f = MainActivity.class.getDeclaredField("qBadgeView");
        f.setAccessible(true);
        QBadgeView badge = (QBadgeView) f.get(main);
        assertEquals(99, badge.getBadgeNumber());
        assertNotNull(badge.getTargetView());
    }
}
