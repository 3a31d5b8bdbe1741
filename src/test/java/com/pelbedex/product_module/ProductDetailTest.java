/*
 * Robolectric tests that drive the product detail screen the way a user would: open a product by
 * id, tap its views, drag its layout, and then check the screen, the dialogs and activities it
 * starts, toasts, and the records kept in the Shop store. Every test starts from setUp's reset: no
 * user and a disconnected RongIM client. A test that needs a signed-in user calls Shop.signIn and
 * then opens the screen again. The small helpers all work on the field a, which holds whichever
 * screen was opened last.
 */
package com.pelbedex.product_module;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.pelbedex.mine_module.ui.AccountLoginActivity;
import com.pelbedex.product_module.support.view.SlideDetailsLayout;
import com.pelbedex.product_module.ui.PhotoCheckActivity;
import com.pelbedex.product_module.ui.ProductDetailActivity;
import com.pelbedex.product_module.ui.jpush.ConversationActivity;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.bean.cart.CartBean;
import com.pelbedex.testsupport.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.RongIM;
import shopserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product detail screen (ProductDetailActivity with its product, detail and review tabs) and its actions. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    /**
     * The screen the helpers read and tap. open replaces it each time, so the helpers always act
     * on the newest screen unless a test assigns an earlier one back, as redEnvelopeIsClaimedOnce
     * does.
     */
    private ProductDetailActivity a;

    @Before
    public void setUp() {
        // Runs before every test so that carts, collections, reviews and claims left by one test
        // are not seen by the next.
        Shop.reset();
        // A null user and goods regular make every test start signed out and without a licence.
        // Otherwise the login and price-visibility checks would depend on the order in which tests
        // run.
        AppHolder.instance().setUser(null);
        AppHolder.instance().setGoodsRegular(null);
        // Chat tests rely on the client being disconnected at first, because the first tap on the
        // chat button is expected to fail with a "connecting" toast.
        RongIM.getInstance().logout();
    }

    private ProductDetailActivity open(String id) {
        // Keeps the opened screen in a and also returns it, so a test can hold on to an older
        // screen while a moves on to a new one.
        a = Go.detail(id);
        return a;
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        a.findViewById(id).performClick();
        // Each tap ends with Shop.await on a condition that already holds. Tests read the screen
        // straight after tap, with no wait of their own.
        Shop.await(() -> true);
    }

    /** The buy dialog's view. */
    private View dialogView(int id) {
        // Always reads the newest dialog, so after the buy dialog is closed and opened again, the
        // lookups reach the new one.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d.findViewById(id);
    }

    /**
     * Presses plus the given number of times and then minus, and reads the price shown afterwards.
     * The count itself is not returned, so callers track it by adding up the presses.
     */
    private String dialogPriceAfter(int plus, int minus) {
        for (int i = 0; i < plus; i++) {
            dialogView(R.id.iv_plus).performClick();
        }
        for (int i = 0; i < minus; i++) {
            dialogView(R.id.iv_min).performClick();
        }
        return ((TextView) dialogView(R.id.tv_price)).getText().toString();
    }

    @Test
    public void showsTheProductItsTiersShopAndPhotos() {
        open("1011");
        // Product 1011 shows its own name and the price of its first tier.
        assertEquals("金穗压榨花生油 5L", text(R.id.tv_taocan_name));
        assertEquals("￥129.00", text(R.id.tv_new_price));
        // Only the start of the text is checked. The three tiers are separated by "\n\r", and any
        // text after them is left free.
        assertTrue(text(R.id.ckdj01).startsWith("1 ~ 9桶  ￥129.0/桶\n\r10 ~ 49桶  ￥119.0/桶\n\r50 ~ 200桶  ￥109.0/桶"));
        assertEquals("金穗粮油旗舰店", text(R.id.tv_name));
        assertEquals("立即领取", text(R.id.tv_lingqu));

        ViewPager images = a.findViewById(R.id.vp_img);
        // The indicator counts from 1, so the first of two images reads 1/2.
        assertEquals("1/2", text(R.id.tv_indicator));
        // Tapping an image starts the photo viewer with all of the product's images. Moving the
        // viewer's pager to index 1 updates its own indicator to 2/2.
        images.getChildAt(0).performClick();
        PhotoCheckActivity photos = Shop.next(a, PhotoCheckActivity.class);
        ViewPager pager = photos.findViewById(R.id.vp_img);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        assertEquals("2/2", ((TextView) photos.findViewById(R.id.tv_indicator)).getText().toString());

        // A second product in the same test shows that the fields come from the id that was
        // opened, not from leftover state.
        open("1081");
        assertEquals("山茶源高筋面粉 5kg", text(R.id.tv_taocan_name));
        assertEquals("￥35.00", text(R.id.tv_new_price));
    }

    @Test
    public void tabsSwitchAndBackReturnsToTheProductTabFirst() {
        open("1011");
        ViewPager vp = a.findViewById(R.id.vp);
        // The detail tab is page 1 of the pager. Its web view is checked by the last URL it
        // loaded, which carries the wholesale id 1011.
        tap(R.id.rl_detail);
        assertEquals(1, vp.getCurrentItem());
        WebView web = (WebView) ((ViewGroup) vp.getChildAt(1)).findViewById(R.id.webview);
        assertEquals("http://203.0.113.10/app/new/getWholesaleDetail?wholesaleId=1011", shadowOf(web).getLastLoadedUrl());
        tap(R.id.tv_all_evaluate);
        assertEquals(2, vp.getCurrentItem());
        // Back from the reviews tab (page 2) first returns to the product tab without finishing
        // the screen. Only a second back press finishes it.
        a.onBackPressed();
        assertEquals(0, vp.getCurrentItem());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void pullingUpAtTheEndOfTheProductShowsTheDetailTab() {
        open("1011");
        ViewPager vp = a.findViewById(R.id.vp);
        SlideDetailsLayout slide = a.findViewById(R.id.sv_switch);
        android.support.v4.widget.NestedScrollView front = a.findViewById(R.id.scrollView);
        // no looper turn between the layout and the check: the reviews and images that land later lay the window out
        // again at the screen's size
        Go.layOut(a.getWindow().getDecorView());
        // The front scroll view must be at its bottom before the drag, because the pull-up only
        // applies once the view cannot scroll down any further.
        front.fullScroll(View.FOCUS_DOWN);
        assertFalse(front.canScrollVertically(1));
        long t = android.os.SystemClock.uptimeMillis();
        int h = slide.getHeight();
        // The drag starts 10 px above the bottom and makes ten moves, each h/20 higher, ending h/2
        // above the start. For h = 800 that goes from y 790 to y 390, and the up event is sent at
        // that same point after 200 ms.
        slide.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, h - 10, 0));
        for (int i = 1; i <= 10; i++) {
            slide.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, 100, h - 10 - i * h / 20, 0));
        }
        slide.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, 100, h / 2 - 10, 0));
        // Two seconds of main-looper time let the slide animation finish before the pager and
        // status are read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(1, vp.getCurrentItem());
        // After the slide, the layout's status is CLOSE while the pager shows page 1, and the hint
        // text stays the pull-up prompt.
        assertEquals(SlideDetailsLayout.Status.CLOSE, slide.getStatus());
        assertEquals("上拉查看商品详情", text(R.id.tv_pull_hint));
    }

    @Test
    public void productTabPreviewsTheProductsReviews() {
        open("1011");
        RecyclerView preview = a.findViewById(R.id.eva_lite_list);
        // The preview rows arrive after a reply, so the test waits until both reviews of product
        // 1011 are listed.
        Shop.await(() -> preview.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, a.findViewById(R.id.tv_empty_evaluate).getVisibility());
        // The preview lists the newer review first.
        assertEquals(java.util.Arrays.asList("第二次回购了", "油很香, 炒菜好吃"), Go.texts(preview, R.id.tv_content));
        assertEquals("小明", Go.texts(preview, R.id.tv_user_name).get(0));

        // Product 1081 has no reviews, so the list is hidden and the empty text takes its place.
        open("1081");
        RecyclerView none = a.findViewById(R.id.eva_lite_list);
        Shop.await(() -> none.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_empty_evaluate).getVisibility());
        assertEquals("暂无评价", text(R.id.tv_empty_evaluate));
    }

    @Test
    public void reviewsTabPagesToTheLastPage() {
        Store store = Shop.store();
        // The number of reviews product 101 already has, so the counts below hold whatever the
        // store starts with.
        int own = store.reviewsOf(store.goods("101")).size();
        for (int i = 0; i < 25; i++) {
            Store.Review r = new Store.Review();
            r.id = "r" + i;
            r.goodsId = "101";
            r.shopId = "1";
            r.userId = Shop.USER_ID;
            r.comment = "第" + i + "条评价";
            r.goodScore = 4;
            // Each added review is 1 ms newer than the one before, so the one added last (index
            // 24) is the newest of the added ones.
            r.createTime = 1600000000000L + i;
            store.reviews.add(r);
        }
        open("1011");
        ViewPager vp = a.findViewById(R.id.vp);
        tap(R.id.tv_all_evaluate);
        LRecyclerView list = ((ViewGroup) vp.getChildAt(2)).findViewById(R.id.l_rcv_evaluate);
        RecyclerView.Adapter rows = ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        // The first page holds 20 rows.
        Shop.await(() -> rows.getItemCount() == 20);
        // newest first: the product's own reviews, then the added ones from the last added
        assertEquals("第" + (24 - (19 - own)) + "条评价", Go.texts(list, R.id.tv_content).get(19));
        Go.scrollToEnd(list);
        // One scroll to the end loads the remaining 25 + own - 20 rows. The second scroll must
        // find no more rows and leave the count unchanged.
        Shop.await(() -> rows.getItemCount() == 25 + own);
        Go.scrollToEnd(list);
        assertTrue(list.isNoMore());
        assertEquals(25 + own, rows.getItemCount());

        int withPhotos = Go.texts(list, R.id.tv_content).indexOf("油很香, 炒菜好吃");
        // The row's view index is its data index plus the adapter's inner offset, which skips the
        // rows placed in front of the inner adapter.
        RecyclerView photos = list.getChildAt(((LRecyclerViewAdapter) list.getAdapter()).getInnerOffset() + withPhotos)
                .findViewById(R.id.rcv_img);
        Go.layOut(photos);
        // Tapping the second photo starts the viewer with position 1 and the whole photo list, so
        // entry 1 is that photo.
        photos.getChildAt(1).performClick();
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoCheckActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("position", 0));
        assertEquals("http://203.0.113.10/upload/review/2.jpg", viewer.getStringArrayListExtra("list").get(1));
    }

    @Test
    public void dialogPriceFollowsTheTierOfTheQuantity() {
        Shop.signIn();
        open("1011");
        tap(R.id.tv_add_cart);
        // The dialog opens with a count of 1.
        assertEquals("1", ((TextView) dialogView(R.id.tv_num)).getText().toString());
        // Minus at 1 leaves the count at 1. The next +8 gives 9, still in the 1–9 tier at 129. If
        // the count had dropped to 0, the later +1 would land on 9, not 10.
        assertEquals("￥129.00", dialogPriceAfter(0, 1));
        assertEquals("￥129.00", dialogPriceAfter(8, 0));
        // Count 10 enters the 10–49 tier (119), and +39 makes 49, still in that tier. Then +1
        // makes 50 (109), and −1 makes 49 again (119).
        assertEquals("￥119.00", dialogPriceAfter(1, 0));
        assertEquals("￥119.00", dialogPriceAfter(39, 0));
        assertEquals("￥109.00", dialogPriceAfter(1, 0));
        assertEquals("￥119.00", dialogPriceAfter(0, 1));
        // 49 + 60 would be 109, but the count shown stops at 99.
        dialogPriceAfter(60, 0);
        assertEquals("99", ((TextView) dialogView(R.id.tv_num)).getText().toString());
        // opened again, the dialog prices the count it shows
        dialogView(R.id.iv_close).performClick();
        tap(R.id.tv_add_cart);
        assertEquals("99", ((TextView) dialogView(R.id.tv_num)).getText().toString());
        // Reopened with 99, the price is taken from the 50–200 tier without any press.
        assertEquals("￥109.00", dialogPriceAfter(0, 0));
    }

    @Test
    public void priceIsHiddenForLicensedGoodsUntilTheUserHasALicence() {
        // Product 1041 hides its price when nobody is signed in, and also hides the view with id
        // line1.
        open("1041");
        assertEquals("价格暂不可见", text(R.id.tv_new_price));
        assertEquals(View.GONE, a.findViewById(R.id.line1).getVisibility());
        Shop.signIn();
        open("1041");
        // Being signed in is not enough. Without a licence image the price stays hidden, and
        // adding to the cart is refused with a toast.
        assertEquals("价格暂不可见", text(R.id.tv_new_price));
        tap(R.id.tv_add_cart);
        assertEquals("您还未上传营业许可证，暂无法购买商品", ShadowToast.getTextOfLatestToast());

        // The licence is set on the store's first user, then the test signs in again and reopens
        // the screen so the app's user carries it.
        Shop.store().users.get(0).regularImg = "/upload/licence.jpg";
        Shop.signIn();
        open("1041");
        assertEquals("￥45.00", text(R.id.tv_new_price));
        assertEquals(View.VISIBLE, a.findViewById(R.id.line1).getVisibility());
    }

    @Test
    public void addToCartNeedsLoginThenAddsTheChosenAmount() {
        open("1011");
        // Signed out, adding to the cart shows a login toast and starts the login screen instead
        // of opening the dialog.
        tap(R.id.tv_add_cart);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(AccountLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        Shop.signIn();
        open("1011");
        tap(R.id.tv_add_cart);
        // The count goes 1 + 2 = 3, which is the amount the store must record once the confirm
        // button is pressed.
        dialogPriceAfter(2, 0);
        dialogView(R.id.tv_ok).performClick();
        Shop.await(() -> !Shop.store().carts.isEmpty());
        assertEquals("101", Shop.store().carts.get(0).goodsId);
        assertEquals(3, Shop.store().carts.get(0).amount);
        // The success toast may come after the cart record, so the test waits for it separately.
        Shop.await(() -> "添加购物车成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void buyNowHandsTheOrderScreenTheTierAndAmount() {
        Shop.signIn();
        open("1011");
        tap(R.id.tv_buy);
        // 1 + 9 = 10 moves the count into the second tier. That tier's id (1012) and the count 10
        // are handed to the order screen along with a cart built for the single set meal.
        dialogPriceAfter(9, 0);
        dialogView(R.id.tv_buy).performClick();
        Intent order = shadowOf(a).getNextStartedActivity();
        assertEquals("com.pelbedex.order_module.ui.ConfirmOrderActivity", order.getComponent().getClassName());
        CartBean cart = (CartBean) order.getSerializableExtra("cart");
        assertEquals("1", cart.getId());
        assertEquals("1011", cart.getSetMealList().get(0).getId());
        assertEquals(10, cart.getSetMealList().get(0).getAmount());
        assertEquals("1012", order.getStringExtra("priceid"));
        assertEquals(10, order.getIntExtra("numNew", 0));
        assertEquals("detail", order.getStringExtra("from"));
    }

    @Test
    public void collectAndUncollect() {
        Shop.signIn();
        open("1011");
        View collect = a.findViewById(R.id.ll_2);
        assertFalse(collect.isSelected());
        // Each tap on the collect button flips its selected state after the reply. The store's
        // collection record follows it both ways for user and goods 101.
        tap(R.id.ll_2);
        Shop.await(collect::isSelected);
        assertTrue(Shop.store().collected(Shop.USER_ID, "101"));
        tap(R.id.ll_2);
        Shop.await(() -> !collect.isSelected());
        assertFalse(Shop.store().collected(Shop.USER_ID, "101"));
    }

    @Test
    public void redEnvelopeIsClaimedOnce() {
        open("1011");
        // Signed out, the claim button starts the login screen and keeps its "claim" label.
        tap(R.id.tv_lingqu);
        assertEquals(AccountLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("立即领取", text(R.id.tv_lingqu));
        Shop.signIn();
        // Two screens of the same product are opened. The older one still shows the unclaimed
        // label after the newer one claims the envelope.
        ProductDetailActivity before = open("1011");
        open("1011");
        tap(R.id.tv_lingqu);
        Shop.await(() -> "已领取".equals(text(R.id.tv_lingqu)));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());

        a = before;
        // Claiming from the older screen gets the "already claimed" toast, and its label still
        // changes to claimed. A freshly opened screen also shows it as claimed.
        tap(R.id.tv_lingqu);
        Shop.await(() -> ShadowToast.showedToast("已经领取过不能再领取"));
        assertEquals("已领取", text(R.id.tv_lingqu));
        open("1011");
        assertEquals("已领取", text(R.id.tv_lingqu));
    }

    @Test
    public void shareOpensTheBoardAndReportsTheShareService() {
        open("1011");
        tap(R.id.rl_share);
        // Sharing needs a signed-in user, like the cart.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        Shop.signIn();
        open("1011");
        tap(R.id.rl_share);
        Dialog board = ShadowDialog.getLatestDialog();
        assertTrue(board.isShowing());
        ViewGroup row = (ViewGroup) board.findViewById(android.R.id.content);
        // The share board's content holds a row of buttons whose first one is labelled for WeChat.
        // Tapping it is expected to end in the share-error toast.
        ViewGroup buttons = (ViewGroup) row.getChildAt(0);
        assertEquals("微信", ((TextView) buttons.getChildAt(0)).getText().toString());
        buttons.getChildAt(0).performClick();
        Shop.await(() -> "分享错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void chatWithTheSellerSavesTheMessage() {
        Shop.signIn();
        open("1011");
        tap(R.id.ll_1);
        // The first tap happens while the chat client is not connected, so it only shows the
        // "connecting, try later" toast.
        assertEquals("客服连接中,请稍后重试", ShadowToast.getTextOfLatestToast());

        RongIM.connect(Shop.USER_ID + "@token", null);
        Shop.await(() -> RongIM.getInstance().getCurrentConnectionStatus()
                == io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        tap(R.id.ll_1);
        Intent chat = shadowOf(a).getNextStartedActivity();
        // Once connected, the chat starts with the seller's user id 2001 as the target, and the
        // conversation screen is titled with the shop name.
        assertEquals("2001", chat.getData().getQueryParameter("targetId"));
        ConversationActivity c = Robolectric.buildActivity(ConversationActivity.class, chat).setup().get();
        assertEquals("金穗粮油旗舰店", ((TextView) c.findViewById(R.id.tv_title)).getText().toString());
        // The conversation view's second child is the input bar: child 0 is the text box and child
        // 1 is the send button.
        ViewGroup bar = (ViewGroup) ((ViewGroup) c.findViewById(R.id.conversation)).getChildAt(1);
        ((EditText) bar.getChildAt(0)).setText("还有货吗");
        ((Button) bar.getChildAt(1)).performClick();
        // Sending stores a chat record with the text, the receiver 2001 and type 1.
        Shop.await(() -> !Shop.store().chatRecords.isEmpty());
        assertEquals("还有货吗", Shop.store().chatRecords.get(0).get("content"));
        assertEquals("2001", Shop.store().chatRecords.get(0).get("receiveUserId"));
        assertEquals("1", Shop.store().chatRecords.get(0).get("type"));
    }

    @Test
    public void shopButtonsOpenTheShop() {
        open("1031");
        // Both the shop button and the "enter shop" text start the shop screen with shop id 3, the
        // shop of product 1031.
        tap(R.id.ll_3);
        Intent shop = shadowOf(a).getNextStartedActivity();
        assertEquals("com.pelbedex.hmyp.ShopDetailActivity", shop.getComponent().getClassName());
        assertEquals("3", shop.getStringExtra("shopId"));
        tap(R.id.tv_go_in_shop);
        assertEquals("3", shadowOf(a).getNextStartedActivity().getStringExtra("shopId"));
    }
}
