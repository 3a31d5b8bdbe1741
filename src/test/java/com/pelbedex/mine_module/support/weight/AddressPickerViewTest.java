/*
 * Builds the address picker inside a bare activity and taps names level by level. It checks that
 * the tab strip keeps one tab per chosen level plus the next one, and that choosing again at a
 * higher tab drops the lower tabs. The sure callback's address string is captured in an array so
 * the listener can write it.
 */
package com.pelbedex.mine_module.support.weight;

import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.pelbedex.mine_module.R;
import com.pelbedex.testsupport.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.pelbedex.mine_module.Mine.pick;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AddressPickerViewTest {

    @Test
    public void keepsOneTabPerChosenLevel() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AddressPickerView picker = new AddressPickerView(host);
        host.setContentView(picker);
        final String[] chosen = new String[1];
        picker.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String province, String city, String county) {
                chosen[0] = address;
            }

            @Override
            public void OnClick(View view) {
            }
        });
        TabLayout tabs = picker.findViewById(R.id.tabLayout);
        pick(picker, "广东省");
        // After a province there are two tabs, the province and the level to choose next.
        assertEquals(2, tabs.getTabCount());
        // Going back to the first tab and picking again replaces that level instead of adding a
        // tab.
        tabs.getTabAt(0).select();
        pick(picker, "上海市");
        assertEquals(2, tabs.getTabCount());
        // "上海市" appears both as the province and as the city, so the same name is tapped twice.
        pick(picker, "上海市");
        assertEquals(3, tabs.getTabCount());
        tabs.getTabAt(1).select();
        // Re-choosing the same city from the second tab keeps three tabs.
        pick(picker, "上海市");
        assertEquals(3, tabs.getTabCount());
        pick(picker, "浦东新区");
        // The address joins the chosen names with a space after each one, including the last.
        assertEquals("上海市 上海市 浦东新区 ", chosen[0]);
        tabs.getTabAt(0).select();
        // A new province chosen from the first tab cuts the tabs back to two.
        pick(picker, "北京市");
        assertEquals(2, tabs.getTabCount());
        Shop.await(() -> true);
    }
}
