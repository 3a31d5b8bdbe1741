/*
 * Builds favourites, followed shops and browsing history through the product and shop modules'
 * APIs, then checks that the collect and history screens list them. It also checks that tapping a
 * row opens the matching detail screen with the right extra. Both modules have classes named
 * ApiService and APIRetrofit, so they are written with their full names.
 */
package com.pelbedex.mine_module.ui;

import android.content.Intent;
import android.view.View;

import com.pelbedex.mine_module.Mine;
import com.pelbedex.mine_module.R;
import com.pelbedex.router_module.bean.Product;
import com.pelbedex.testsupport.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Favourite products and shops, and the browsing history. */
@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    @Before
    public void setUp() {
        Shop.reset();
        Shop.signIn();
    }

    @Test
    public void listsFavouriteProductsAndShops() {
        // The favourites are created through the same API the product screens use, so the collect
        // screen reads them exactly as the app would have saved them.
        com.pelbedex.product_module.dao.api.ApiService products = com.pelbedex.product_module.dao.api.APIRetrofit.getDefault();
        products.collect(Shop.USER_ID, "101").toBlocking().first();
        products.collect(Shop.USER_ID, "104").toBlocking().first();
        com.pelbedex.hmyp.dao.api.ApiService shops = com.pelbedex.hmyp.dao.api.APIRetrofit.getDefault();
        // Shops are followed through the hmyp module's API, in the order "1" then "2".
        shops.reqFollowShop(Shop.USER_ID, "1").toBlocking().first();
        shops.reqFollowShop(Shop.USER_ID, "2").toBlocking().first();

        CollectActivity a = Mine.start(CollectActivity.class);
        // The fragments are taken in manager order: index 0 is the products page and index 1 is
        // the shops page.
        View proPage = a.getSupportFragmentManager().getFragments().get(0).getView();
        View shopPage = a.getSupportFragmentManager().getFragments().get(1).getView();
        // Each page loads on its own, so each one gets its own wait for two rows.
        Shop.await(() -> Mine.rows(proPage, R.id.recycler, R.id.tv_pro_name).size() == 2);
        List<View> pros = Mine.rows(proPage, R.id.recycler, R.id.tv_pro_name);
        assertEquals("福满园花生油 1.8L", Mine.text(pros.get(0), R.id.tv_pro_name));
        pros.get(0).performClick();
        // The detail screen is in another module, so only the started Intent is checked: its class
        // name and the Product passed under "product".
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals("com.pelbedex.product_module.ui.ProductDetailActivity", detail.getComponent().getClassName());
        assertEquals("1041", ((Product) detail.getSerializableExtra("product")).getId());

        Shop.await(() -> Mine.rows(shopPage, R.id.recycler, R.id.tv_info).size() == 2);
        List<View> follows = Mine.rows(shopPage, R.id.recycler, R.id.tv_info);
        assertEquals("福满园调味品店", Mine.text(follows.get(0), R.id.tv_name));
        // The second row carries shopId "1", the shop followed first, so the rows do not appear in
        // the order the shops were followed.
        follows.get(1).performClick();
        Intent shop = shadowOf(a).getNextStartedActivity();
        assertEquals("com.pelbedex.hmyp.ShopDetailActivity", shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("shopId"));
    }

    @Test
    public void listsTheBrowsingHistory() {
        com.pelbedex.product_module.dao.api.ApiService products = com.pelbedex.product_module.dao.api.APIRetrofit.getDefault();
        // Opening a product's detail through the API is what records the browsing history read by
        // BrowseTrackActivity.
        products.reqNProDetail("103", Shop.USER_ID).toBlocking().first();
        products.reqNProDetail("107", Shop.USER_ID).toBlocking().first();

        BrowseTrackActivity a = Mine.start(BrowseTrackActivity.class);
        Shop.await(() -> Mine.rows(a, R.id.recyclerView, R.id.tv_pro_name).size() == 2);
        List<View> rows = Mine.rows(a, R.id.recyclerView, R.id.tv_pro_name);
        assertEquals("山茶源五常大米 10kg", Mine.text(rows.get(0), R.id.tv_pro_name));
        rows.get(1).performClick();
        // A history row opens the detail screen the same way a favourite row does, passing a
        // Product extra.
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals("1031", ((Product) detail.getSerializableExtra("product")).getId());
    }
}
