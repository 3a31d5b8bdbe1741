/*
 * Tests the address list screen: showing the default flag, switching the default, deleting after a
 * confirm dialog, and handing a tapped address to another screen over Arad.bus. The list loads
 * asynchronously, so rows(n) polls until the expected number of rows exists. status(id) reads
 * straight from the store, so each check confirms what was saved, not only what is drawn.
 */
package com.pelbedex.mine_module.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.norrolio.arad.Arad;
import com.pelbedex.mine_module.Mine;
import com.pelbedex.mine_module.R;
import com.pelbedex.router_module.bean.EventModel;
import com.pelbedex.router_module.bean.mine.Address;
import com.pelbedex.testsupport.Shop;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddressAdminActivityTest {

    /**
     * Kept in a field so that rows(n) can reach whichever activity the current test started.
     */
    private AddressAdminActivity a;

    @Before
    public void setUp() {
        Shop.reset();
        Shop.signIn();
    }

    private List<View> rows(int n) {
        // Rows are counted by their tv_name views. Waiting for exactly n rows keeps later reads
        // from seeing a list that is half loaded or out of date.
        Shop.await(() -> Mine.rows(a, R.id.recyclerView, R.id.tv_name).size() == n);
        return Mine.rows(a, R.id.recyclerView, R.id.tv_name);
    }

    private String status(String id) {
        // get() throws when no address has the id, which fails the test.
        return Shop.store().addresses.stream().filter(x -> x.id.equals(id)).findFirst().get().status;
    }

    @Test
    public void listsTheAddressesAndSwitchesTheDefault() {
        a = Mine.start(AddressAdminActivity.class);
        List<View> rows = rows(2);
        assertTrue(Mine.text(rows.get(0), R.id.tv_address).contains("体育西路"));
        // At the start, the first row is the default address, so its check box is ticked.
        assertTrue(((android.widget.CheckBox) rows.get(0).findViewById(R.id.cb_status)).isChecked());
        rows.get(1).findViewById(R.id.cb_status).performClick();
        // Address "2" becoming "1" marks it as the default, and the next assert shows that the old
        // default drops to "0".
        Shop.await(() -> "1".equals(status("2")));
        assertEquals("0", status("1"));
        // After the switch, the list is read again until the new default sits in the first row.
        Shop.await(() -> Mine.text(rows(2).get(0), R.id.tv_address).contains("科技园"));
    }

    @Test
    public void deletesAnAddressAfterConfirming() {
        a = Mine.start(AddressAdminActivity.class);
        // The second row is removed, which leaves exactly one address, as rows(1) and the size
        // check confirm.
        rows(2).get(1).findViewById(R.id.tv_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除地址吗?", Mine.text(confirm.getWindow().getDecorView(), R.id.arad_alert_message));
        // The delete request is only sent from the confirm dialog's OK button.
        confirm.findViewById(R.id.arad_alert_ok).performClick();
        rows(1);
        assertEquals(1, Shop.store().addresses.size());
    }

    /** Receives the address an order screen asked for. */
    public static class Picked {
        Address address;

        @Subscribe
        public void on(EventModel<Address> e) {
            // Only this one event code is stored. Any other event on the bus leaves address null.
            if (e.getEventCode() == 18061101) {
                address = e.getEventObj();
            }
        }
    }

    @Test
    public void picksAnAddressForAnOrder() {
        Picked picked = new Picked();
        // Registered before the tap so that the post is received, and unregistered straight after
        // so it cannot catch events in later tests.
        Arad.bus.register(picked);
        // The "address" extra puts the screen into pick mode. In that mode a row tap posts the
        // address and finishes the screen, as the two asserts check.
        Intent intent = new Intent(Arad.app, AddressAdminActivity.class).putExtra("address", "address");
        a = Robolectric.buildActivity(AddressAdminActivity.class, intent).setup().get();
        rows(2).get(1).performClick();
        Arad.bus.unregister(picked);
        assertEquals("2", picked.address.getId());
        assertTrue(a.isFinishing());
    }
}
