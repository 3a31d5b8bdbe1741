/*
 * Drives MainActivity's cart tab under Robolectric against the Store that Shop.reset() returns,
 * which setUp fills with four cart lines before any screen starts. Each test logs in or stays
 * logged out, then calls open() to launch the app and turn to tab 3. Rows are read back through
 * shops(), lines() and line(), each of which lays the fragment out first so the RecyclerViews have
 * bound children. Taps go through tap(), which lays out again so the next lookup sees the rebound
 * rows. Assertions compare both the text on screen and the Store's own cart lines, and tearDown
 * clears the user and destroys the activity so each test starts logged out.
 */
package com.pelbedex.cart_module;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norrolio.arad.Arad;
import com.pelbedex.cart_module.ui.CartFragment;
import com.pelbedex.hmyp.MainActivity;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.bean.EventModel;
import com.pelbedex.router_module.bean.Product;
import com.pelbedex.router_module.bean.User;
import com.pelbedex.router_module.bean.cart.CartBean;
import com.pelbedex.testsupport.Shop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import shopserver.ShopServer;
import shopserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cart tab (MainActivity tab 3) against the shop server stand-in. The cart holds two shops with two lines
 * each: 金穗 (花生油 ×2 at its activity price 119, 菜籽油 79) and 山茶源 (大米 ×2 at 89 less 8, 面粉 35).
 */
@RunWith(RobolectricTestRunner.class)
public class CartFragmentTest {

    /**
     * Product names as the line rows show them; line() and names() match rows against these
     * exactly.
     */
    private static final String OIL = "金穗压榨花生油 5L", RAPE = "金穗低芥酸菜籽油 5L";
    private static final String RICE = "山茶源五常大米 10kg", FLOUR = "山茶源高筋面粉 5kg";

    /**
     * The server-side data for this test; setUp fills it, and tests edit it directly to change
     * what the next load returns.
     */
    private Store store;
    private ActivityController<MainActivity> app;
    private MainActivity main;
    private View root;

    @Before
    public void setUp() {
        // reset() gives a fresh Store so lines added by an earlier test never carry over, and the
        // four adds run before open(), so the first cart load already holds them.
        store = Shop.reset();
        store.addToCart(Shop.USER_ID, "1011", 2);
        store.addToCart(Shop.USER_ID, "1021", 1);
        store.addToCart(Shop.USER_ID, "1071", 2);
        store.addToCart(Shop.USER_ID, "1081", 1);
    }

    @After
    public void tearDown() {
        // Clearing the user here keeps one test's login out of the next, where open() decides from
        // it whether to wait for lines.
        AppHolder.instance().setUser(null);
        app.pause().stop().destroy();
    }

    private static void logIn() {
        // Only the id is set, and it equals Shop.USER_ID so the server returns the cart lines
        // setUp added for that user.
        AppHolder.instance().setUser(new Gson().fromJson("{\"id\":\"" + Shop.USER_ID + "\"}", User.class));
    }

    /** Starts the app and turns to the cart tab; waits for the lines when a user is logged in. */
    private void open() {
        app = Robolectric.buildActivity(MainActivity.class).setup();
        main = app.get();
        // getNextStartedActivity() removes one intent per call, so waiting until it returns null
        // drains whatever the launch started; later checks then see only intents started by the
        // test's own taps.
        Shop.await(() -> shadowOf(main).getNextStartedActivity() == null);
        ((ViewPager) main.findViewById(R.id.vp)).setCurrentItem(3);
        // The pager's fragments are searched for the CartFragment rather than indexed, and its
        // root view is the base for every later lookup.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CartFragment) {
                root = f.getView();
            }
        }
        assertNotNull(root);
        // Only a logged-in cart loads lines, so waiting for four while logged out could not
        // succeed.
        if (AppHolder.instance().getUser() != null) {
            Shop.await(() -> names().size() == 4);
        }
    }

    private void layOut() {
        // RecyclerView binds child rows only during layout; an exact 1080 by 20000 pixel size
        // leaves room for every row of both shops, so none is left unbound below the edge.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
    }

    /** The shop rows, laid out, in order. */
    private List<View> shops() {
        layOut();
        RecyclerView list = root.findViewById(R.id.lRecyclerView);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only shop rows hold a nested recyclerView, so other children of the outer list, such
            // as a header or footer, are skipped.
            if (list.getChildAt(i).findViewById(R.id.recyclerView) != null) {
                out.add(list.getChildAt(i));
            }
        }
        return out;
    }

    /** The line rows of every shop, in order. */
    private List<View> lines() {
        // Lines come back shop by shop, so for the cart setUp builds the order is OIL, RAPE, RICE,
        // FLOUR.
        List<View> out = new ArrayList<>();
        for (View shop : shops()) {
            RecyclerView rv = shop.findViewById(R.id.recyclerView);
            for (int i = 0; i < rv.getChildCount(); i++) {
                out.add(rv.getChildAt(i));
            }
        }
        return out;
    }

    private View line(String name) {
        for (View v : lines()) {
            if (name.equals(text(v, R.id.tv_commodity_introduce))) {
                return v;
            }
        }
        // An absent row fails the test at once with its name, rather than returning null into a
        // later findViewById.
        throw new AssertionError("no line " + name);
    }

    private List<String> names() {
        List<String> out = new ArrayList<>();
        for (View v : lines()) {
            out.add(text(v, R.id.tv_commodity_introduce));
        }
        return out;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private String footer() {
        // Reads as "(count) total", where count is the number of checked lines, not items: OIL
        // alone at 2 × 119 shows "(1) ¥238.00".
        return text(root, R.id.tv_commodity_num) + " " + text(root, R.id.tv_total);
    }

    private void tap(View v, int id) {
        v.findViewById(id).performClick();
        // A click rebinds rows through the adapter, so the view is laid out again before the next
        // lookup reads them.
        layOut();
    }

    private static boolean checked(View v, int id) {
        return ((CheckBox) v.findViewById(id)).isChecked();
    }

    private static void confirm() {
        // The latest dialog is the confirmation opened by the previous tap, and its ok button is
        // arad_alert_ok.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.arad_alert_ok).performClick();
    }

    /**
     * Goes from a product id to its goods record, then to the first cart line holding that goods
     * id; get() throws once the line has been deleted.
     */
    private Store.CartLine cartLine(String productId) {
        Store.Goods g = store.goods(productId);
        return store.carts.stream().filter(c -> c.goodsId.equals(g.id)).findFirst().get();
    }

    private int amount(String productId) {
        return cartLine(productId).amount;
    }

    private String shown(String name) {
        return text(line(name), R.id.etAmount);
    }

    private boolean stateShown(int id) {
        // findViewById may return null for these state views, so a missing view counts as not
        // shown.
        View v = root.findViewById(id);
        return v != null && v.isShown();
    }

    @Test
    public void cartIsGroupedByShopWithTheShownPrices() {
        logIn();
        open();
        List<View> shops = shops();
        assertEquals(Arrays.asList("金穗粮油旗舰店", "山茶源粮行"),
                Arrays.asList(text(shops.get(0), R.id.tv_shop_name), text(shops.get(1), R.id.tv_shop_name)));
        assertEquals(Arrays.asList(OIL, RAPE, RICE, FLOUR), names());
        assertEquals("￥119.00", text(line(OIL), R.id.tv_commodity_price));
        // RICE's 89 less the 8 off gives the 81 shown here, while the discount itself appears on
        // hb_yh.
        assertEquals("￥81.00", text(line(RICE), R.id.tv_commodity_price));
        assertEquals("立减8.0", text(line(RICE), R.id.hb_yh));
        assertEquals("2", shown(RICE));
        // Nothing is checked after a load, so the footer starts at zero.
        assertEquals("(0) ¥0.00", footer());
    }

    @Test
    public void loggedOutFailingAndEmptyCart() throws Exception {
        // No user is set, so a pull to refresh sends the app to the login screen instead of
        // loading.
        open();
        ((com.github.jdsjlzx.recyclerview.LRecyclerView) root.findViewById(R.id.lRecyclerView)).refresh();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals("com.pelbedex.mine_module.ui.AccountLoginActivity", login.getComponent().getClassName());

        logIn();
        // With the list route failing, the reload posted next ends in the error state, whose
        // button retries.
        ShopServer.Route real = down("new/cartList");
        Arad.bus.post(new EventModel<>(18052100L));
        Shop.await(() -> stateShown(R.id.arad_state_button));
        // The saved route goes back before the retry tap, so that request reaches the real handler
        // and loads all four lines.
        ShopServer.get("new/cartList", real);
        root.findViewById(R.id.arad_state_button).performClick();
        Shop.await(() -> names().size() == 4);

        // Emptying the Store's carts makes the next reload return no lines, which shows the
        // cart_null text.
        store.carts.clear();
        Arad.bus.post(new EventModel<>(18052100L));
        Shop.await(() -> stateShown(R.id.arad_state_title));
        assertEquals(main.getString(R.string.cart_null), text(root, R.id.arad_state_title));
    }

    @Test
    public void checksCascadeAndTheFooterAddsUpTheCheckedLines() {
        logIn();
        open();
        // The footer sums price × amount over the checked lines: OIL 2 × 119 = 238; adding RAPE's
        // 79 gives 317; RICE 2 × 81 = 162 and FLOUR's 35 bring it to 514; unchecking FLOUR leaves
        // 479.
        tap(line(OIL), R.id.cb_commodity);
        assertEquals("(1) ¥238.00", footer());
        assertFalse(checked(shops().get(0), R.id.ck_shop_cat_group));
        assertFalse(checked(line(RICE), R.id.cb_commodity));

        tap(line(RAPE), R.id.cb_commodity);
        // A shop box follows its lines and is on only when every line of that shop is checked; the
        // all box is on only when every shop is.
        assertTrue(checked(shops().get(0), R.id.ck_shop_cat_group));
        assertFalse(checked(root, R.id.cb_all));
        assertEquals("(2) ¥317.00", footer());

        tap(shops().get(1), R.id.ck_shop_cat_group);
        assertTrue(checked(line(RICE), R.id.cb_commodity) && checked(line(FLOUR), R.id.cb_commodity));
        assertTrue(checked(root, R.id.cb_all));
        assertEquals("(4) ¥514.00", footer());

        tap(line(FLOUR), R.id.cb_commodity);
        assertFalse(checked(shops().get(1), R.id.ck_shop_cat_group));
        assertFalse(checked(root, R.id.cb_all));
        assertEquals("(3) ¥479.00", footer());

        // With three lines checked, the first tap on the all box checks everything, and the second
        // clears every line and shop box.
        tap(root, R.id.cb_all);
        assertTrue(checked(line(FLOUR), R.id.cb_commodity) && checked(shops().get(1), R.id.ck_shop_cat_group));
        tap(root, R.id.cb_all);
        assertEquals("(0) ¥0.00", footer());
        assertFalse(checked(line(OIL), R.id.cb_commodity) || checked(shops().get(0), R.id.ck_shop_cat_group));
    }

    @Test
    public void plusAndMinusChangeTheQuantityWithin1To99() {
        logIn();
        open();
        // RAPE already holds 1, so minus keeps it at 1 and the Store still records 1.
        tap(line(RAPE), R.id.tv_move_num);
        tap(line(RICE), R.id.tv_add_num);
        Shop.await(() -> "3".equals(shown(RICE)));
        assertEquals(3, amount("1071"));
        assertEquals("1", shown(RAPE));
        assertEquals(1, amount("1021"));

        // Setting the Store directly and reloading puts OIL at the 99 limit without 98 taps.
        cartLine("101").amount = 99;
        Arad.bus.post(new EventModel<>(18052100L));
        Shop.await(() -> "99".equals(shown(OIL)));
        tap(line(OIL), R.id.tv_add_num);
        // The wait below is on RICE, which is tapped after OIL, so the OIL checks run only after
        // both taps have had the same time to take effect.
        tap(line(RICE), R.id.tv_move_num);
        Shop.await(() -> "2".equals(shown(RICE)));
        assertEquals(99, amount("101"));
        assertEquals("99", shown(OIL));
    }

    @Test
    public void typedQuantityIsKeptWithin1To99AndSent() {
        logIn();
        open();
        tap(line(FLOUR), R.id.etAmount);
        Dialog d = ShadowDialog.getLatestDialog();
        EditText et = d.findViewById(R.id.et_commodity_num);
        // The dialog opens on the line's current amount, which is 1 for FLOUR.
        assertEquals("1", et.getText().toString());
        // The field corrects itself as text is set, before any button is pressed: 150 becomes 99
        // and 0 becomes 1.
        et.setText("150");
        assertEquals("99", et.getText().toString());
        et.setText("0");
        assertEquals("1", et.getText().toString());
        et.setText("12");
        // The dialog's own plus turns the typed 12 into 13, and that value is what the confirm
        // sends.
        d.findViewById(R.id.tv_commodity_num_add).performClick();
        d.findViewById(R.id.tv_sure).performClick();
        Shop.await(() -> "13".equals(shown(FLOUR)));
        assertEquals(13, amount("1081"));
        // RAPE's 1 is unchanged, so the typed amount went only to FLOUR's line.
        assertEquals(1, amount("1021"));
    }

    @Test
    public void deleteALineThenAWholeShop() {
        logIn();
        open();
        tap(line(RAPE), R.id.iv_delete);
        // Each delete asks first, and nothing changes until the ok button of that dialog is
        // clicked.
        confirm();
        Shop.await(() -> names().equals(Arrays.asList(OIL, RICE, FLOUR)));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        tap(shops().get(1), R.id.iv_delete_shop);
        confirm();
        Shop.await(() -> names().equals(Arrays.asList(OIL)));
        // Deleting the second shop removes both its lines from the Store, leaving only OIL.
        assertEquals(1, store.carts.size());
    }

    @Test
    public void checkOutSendsOnlyTheCheckedLines() {
        logIn();
        open();
        // With no line checked, checkout shows a toast and starts nothing.
        tap(root, R.id.ll_closing);
        assertEquals("您还没有选择宝贝呦", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        tap(line(RAPE), R.id.cb_commodity);
        tap(line(RICE), R.id.cb_commodity);
        tap(line(FLOUR), R.id.cb_commodity);
        tap(root, R.id.ll_closing);
        // Only checked lines are sent, grouped by shop: shop "1" carries RAPE alone, shop "3"
        // carries RICE and FLOUR with RICE's amount of 2, and OIL is left out.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("com.pelbedex.order_module.ui.ConfirmOrderActivity", next.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<CartBean> sent = (List<CartBean>) next.getExtras().getSerializable("cartBeanList");
        assertEquals(2, sent.size());
        assertEquals(Arrays.asList("1", "3"), Arrays.asList(sent.get(0).getId(), sent.get(1).getId()));
        assertEquals(store.shop("3").head, sent.get(1).getHead());
        assertEquals(RAPE, sent.get(0).getSetMealList().get(0).getName());
        assertEquals(1, sent.get(0).getSetMealList().size());
        assertEquals(2, sent.get(1).getSetMealList().size());
        assertEquals(2, sent.get(1).getSetMealList().get(0).getAmount());
    }

    @Test
    public void aLineOpensItsProductAndAShopItsPage() {
        logIn();
        open();
        line(RICE).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("com.pelbedex.product_module.ui.ProductDetailActivity", detail.getComponent().getClassName());
        assertEquals("1071", ((Product) detail.getExtras().getSerializable("product")).getId());

        tap(shops().get(1), R.id.ll_shop);
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals("com.pelbedex.hmyp.ShopDetailActivity", shop.getComponent().getClassName());
        assertEquals("3", shop.getStringExtra("shopId"));
        assertEquals("2003", shop.getStringExtra("userId"));
    }

    @Test
    public void busEventsReloadOrEmptyTheCart() {
        logIn();
        open();
        // Adding goods 1041 straight to the Store changes nothing on screen until the reload event
        // is posted.
        store.addToCart(Shop.USER_ID, "1041", 2);
        Arad.bus.post(new EventModel<>(18052100L));
        Shop.await(() -> names().size() == 5);
        assertEquals(3, shops().size());

        // There is no wait after this event: the data view is already hidden and the empty text
        // shown when post returns.
        Arad.bus.post(new EventModel<>(18061200L));
        assertFalse(root.findViewById(R.id.ll_cart_data).isShown());
        assertEquals(main.getString(R.string.cart_null), text(root, R.id.arad_state_title));
    }

    /** The server answers requests to {@code path} with an error (HTTP 500); returns the route to put back. */
    @SuppressWarnings("unchecked")
    private static ShopServer.Route down(String path) throws Exception {
        // ROUTES is private, so reflection reads the current handler before it is replaced; the
        // map key is "GET " followed by the path.
        Field field = ShopServer.class.getDeclaredField("ROUTES");
        field.setAccessible(true);
        ShopServer.Route real = ((Map<String, ShopServer.Route>) field.get(null)).get("GET " + path);
        // The replacement throws on every request to that path until the caller puts the returned
        // route back with ShopServer.get.
        ShopServer.get(path, r -> {
            throw new IllegalStateException("down");
        });
        return real;
    }
}
