/*
 * Opens the main activity on its mine tab and checks the user header, the wallet figures, the
 * order badges and where each entry leads, both logged in and logged out. open() moves the
 * ViewPager and then finds the MineFragment by type. products() reports how many items the liked
 * products list holds, and each test waits on it as the sign that loading is done.
 */
package com.pelbedex.mine_module.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.pelbedex.mine_module.Mine;
import com.pelbedex.mine_module.R;
import com.pelbedex.hmyp.MainActivity;
import com.pelbedex.hmyp.register.RegisterActivity;
import com.pelbedex.order_module.ui.WaitingPayActivity;
import com.pelbedex.testsupport.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Needed because shadowOf(host) and Shop.next(host, ...) read the activities that the fragment
     * started through its host.
     */
    private MainActivity host;
    private View view;

    /** The mine tab of the app's main screen. */
    private void open() {
        // Index 4 is the mine tab. Passing false switches without smooth scrolling, so the tab is
        // current straight away.
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) host.findViewById(R.id.vp)).setCurrentItem(4, false);
        // The fragment is found by its type, so the order of the fragment manager's list does not
        // matter.
        view = host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get().getView();
    }

    private int products() {
        RecyclerView list = view.findViewById(R.id.lRecyclerView);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void loggedInShowsTheUserCountersBadgesAndLikedProducts() {
        Shop.reset();
        Shop.signIn();
        // An order with status "1", put straight into the store, gives exactly one unpaid order
        // for the wait-pay badge.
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
        // A badge with nothing to count is hidden, not shown as 0.
        assertEquals(View.GONE, view.findViewById(R.id.tv_wait_shipments_num).getVisibility());

        view.findViewById(R.id.tv_details).performClick();
        Shop.next(host, MyWalletActivity.class);
        view.findViewById(R.id.ll_wait_pay).performClick();
        Intent orders = shadowOf(host).getNextStartedActivity();
        assertEquals(WaitingPayActivity.class.getName(), orders.getComponent().getClassName());
        // The wait-pay entry opens the order list with a position extra of 1. The default of 0
        // would show that the extra was missing.
        assertEquals(1, orders.getIntExtra("position", 0));
        view.findViewById(R.id.apply_shop).performClick();
        Shop.next(host, RegisterActivity.class);
        view.findViewById(R.id.iv_mine_message).performClick();
        Shop.next(host, MessageActivity.class);
    }

    @Test
    public void loggedOutAsksToLogInThenRefreshShowsTheUser() {
        Mine.loggedOut();
        open();
        Shop.await(() -> products() > 1);
        assertEquals("登录/注册", Mine.text(view, R.id.tv_user_name));
        assertEquals(View.GONE, view.findViewById(R.id.tv_balance).getVisibility());
        view.findViewById(R.id.iv_mine_setting).performClick();
        Shop.next(host, SettingActivity.class);
        // While logged out, the collect entry leads to the login screen rather than to the
        // favourites.
        view.findViewById(R.id.ll_collect).performClick();
        AccountLoginActivity login = Shop.next(host, AccountLoginActivity.class);
        Mine.type(login, R.id.et_account_login_tel, Shop.PHONE);
        Mine.type(login, R.id.et_account_login_password, Shop.PASSWORD);
        Mine.click(login, R.id.tv_go_login);
        Shop.await(login::isFinishing);
        ((LRecyclerView) view.findViewById(R.id.lRecyclerView)).refresh();
        assertEquals("小明", Mine.text(view, R.id.tv_user_name));
    }
}
