package com.pelbedex.mine_module.ui;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelbedex.mine_module.Mine;
import com.pelbedex.mine_module.R;
import com.pelbedex.router_module.A_Rutils;
import com.pelbedex.testsupport.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.Store;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private AppCompatActivity host;
    private View view;

    /** The mine tab as the app's main screen loads it, by class name. */
    private void open() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment mine = A_Rutils.getFragment("com.pelbedex.mine_module.ui.MineFragment");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        view = mine.getView();
    }

    private int products() {
        RecyclerView list = view.findViewById(R.id.lRecyclerView);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void loggedInShowsTheUserCountersBadgesAndLikedProducts() {
        Mine.loggedIn();
        Store.Order o = new Store.Order();
        o.id = "9001";
        o.userId = Shop.USER_ID;
        o.status = "1";
        Shop.store().orders.add(o);
        open();
        Shop.await(() -> products() > 1);
        assertEquals("小明", Mine.text(view, R.id.tv_user_name));
        assertEquals("100.00", Mine.text(view, R.id.tv_balance));
        assertEquals("500", Mine.text(view, R.id.tv_integral));
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_wait_pay_num).getVisibility());
        assertEquals("1", Mine.text(view, R.id.tv_wait_pay_num));
        assertEquals(View.GONE, view.findViewById(R.id.tv_wait_shipments_num).getVisibility());

        view.findViewById(R.id.tv_details).performClick();
        Mine.next(host, MyWalletActivity.class);
        view.findViewById(R.id.iv_mine_message).performClick();
        Mine.next(host, MessageActivity.class);
    }

    @Test
    public void loggedOutAsksToLogInAndShowsHotProducts() {
        Mine.loggedOut();
        open();
        Shop.await(() -> products() > 1);
        assertEquals("登录/注册", Mine.text(view, R.id.tv_user_name));
        assertEquals(View.GONE, view.findViewById(R.id.tv_balance).getVisibility());
        view.findViewById(R.id.ll_collect).performClick();
        Mine.next(host, AccountLoginActivity.class);
        view.findViewById(R.id.iv_mine_setting).performClick();
        Mine.next(host, SettingActivity.class);
    }
}
