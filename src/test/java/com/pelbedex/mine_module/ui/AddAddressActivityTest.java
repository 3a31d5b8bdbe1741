/*
 * Drives the add and edit address screen through the Mine view helpers, then checks the saved data
 * by reading Shop.store() directly. Each test starts from reset data with the user signed in.
 * Saving completes later, so each test waits for the activity to finish before it reads the store.
 */
package com.pelbedex.mine_module.ui;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.norrolio.arad.Arad;
import com.pelbedex.mine_module.Mine;
import com.pelbedex.mine_module.R;
import com.pelbedex.mine_module.dao.api.APIRetrofit;
import com.pelbedex.router_module.bean.mine.Address;
import com.pelbedex.testsupport.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.pelbedex.mine_module.Mine.type;
import static com.pelbedex.mine_module.Mine.pick;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddAddressActivityTest {

    @Before
    public void setUp() {
        // Reset comes before signIn so every test sees the same seeded addresses. The add test
        // relies on there being exactly two, which is why it expects a size of 3 and finds the new
        // entry at index 2.
        Shop.reset();
        Shop.signIn();
    }

    @Test
    public void addsAnAddressWithTheRegionPicker() {
        AddAddressActivity a = Mine.start(AddAddressActivity.class);
        type(a, R.id.et_name, "李雷");
        type(a, R.id.et_phone, "13900139000");
        type(a, R.id.et_address_detail, "人民路 8 号");
        type(a, R.id.et_post_code, "100000");
        Mine.click(a, R.id.btn_save);
        // Save is refused while no region is picked, even with every text field filled, so the
        // toast is checked before the picker is ever opened.
        assertEquals("请填写完整的地址", Mine.toast());

        Mine.click(a, R.id.rl_on_address);
        // The region picker lives in a PopupWindow, so it is found through the application's
        // shadow rather than through the activity's views.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View picker = popup.getContentView().findViewById(R.id.addressPickerView);
        // The picker is walked one level at a time: province, city, district. The same name is
        // chosen at both of the first two levels.
        pick(picker, "北京市");
        pick(picker, "北京市");
        pick(picker, "朝阳区");
        // The label joins the three picks, with a space after each one, including the last.
        assertEquals("北京市 北京市 朝阳区 ", Mine.text(a, R.id.tv_address));

        Mine.click(a, R.id.btn_save);
        Shop.await(a::isFinishing);
        assertEquals(3, Shop.store().addresses.size());
        assertEquals("朝阳区", Shop.store().addresses.get(2).county);
        assertEquals("100000", Shop.store().addresses.get(2).postCode);
    }

    @Test
    public void editingKeepsThePostCode() {
        // The list is fetched through the app's own API and blocks until it arrives, so the
        // Address handed to the screen has the same form the app receives. The entry at index 1 is
        // the one whose postcode is 518000.
        List<Address> list = APIRetrofit.getDefault().userAddress(Shop.USER_ID).toBlocking().first().getData();
        // The "Address" extra puts the screen into edit mode, which the title check then confirms.
        Intent intent = new Intent(Arad.app, AddAddressActivity.class).putExtra("Address", list.get(1));
        AddAddressActivity a = Robolectric.buildActivity(AddAddressActivity.class, intent).setup().get();
        assertEquals("编辑收货地址", Mine.text(a, R.id.tv_title));
        type(a, R.id.et_name, "王小明");
        Mine.click(a, R.id.btn_save);
        Shop.await(a::isFinishing);
        assertEquals("王小明", Shop.store().addresses.get(1).ressName);
        // Only the name was retyped, so the postcode must come through the save unchanged.
        assertEquals("518000", Shop.store().addresses.get(1).postCode);
    }
}
