/*
 * Robolectric test of the review screen for a two-item order. It builds the order through
 * Orders.twoItemOrder and reads its detail list with the order API, then launches EvaluateActivity
 * with that list as "orderDetailList". The test checks the required-rating toasts, gives scores
 * and a comment, and picks photos through the ImageGridActivity picker. One photo is deleted in
 * ImageViewerActivity, and each child screen's result is handed back by giveBack, since nothing
 * else delivers it here. After submitting, it checks the two stored reviews, the uploaded file and
 * the order's status.
 */
package com.pelbedex.order_module.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.pelbedex.mine_module.Mine;
import com.pelbedex.order_module.Orders;
import com.pelbedex.order_module.R;
import com.pelbedex.order_module.base.ImageViewerActivity;
import com.pelbedex.router_module.bean.order.OrderDetail;
import com.pelbedex.testsupport.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.List;

import shopserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 2000dp-tall screen qualifier is there so that both items' rows and their photo grids are
 * laid out as views that Orders.all and getChildAt can reach.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class EvaluateActivityTest {

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * The star is looked up inside the given rating view, because each rating view has star views
     * with the same ids.
     */
    static void star(Activity a, int view, int star) {
        a.findViewById(view).findViewById(star).performClick();
    }

    /** Hands the result of {@code to} (started for a result by {@code from}) back to {@code from}. */
    static void giveBack(Activity from, Activity to) {
        // Replays the child's own start intent, result code and result intent into the parent
        // through Robolectric shadows, which is how the picked or remaining photos get back to the
        // review screen.
        shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
    }

    static Store.Review review(String itemId) {
        // get() throws if no stored review has that order-detail id, so a missing review fails the
        // test at this call.
        return Shop.store().reviews.stream().filter(r -> itemId.equals(r.orderDetailId)).findFirst().get();
    }

    /** Opens the picker from the first cell of row {@code row}'s photo grid, picks {@code count} images and returns. */
    static void pickPhotos(EvaluateActivity a, int row, int count) {
        ((GridView) Orders.all(root(a), R.id.gv_1).get(row)).getChildAt(0).performClick();
        ImageGridActivity picker = Shop.next(a, ImageGridActivity.class);
        // The picker's photo grid is found by position: the second child of the first child of the
        // content view, so a change to the picker's layout breaks this lookup.
        GridView grid = (GridView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        for (int i = 1; i <= count; i++) {
            // Clicks positions 1 to count, leaving position 0 unpicked; count 3 picks positions 1,
            // 2 and 3.
            grid.performItemClick(null, i, i);
        }
        ((Button) Orders.all(root(picker), -1).stream().filter(v -> v instanceof Button).findFirst().get()).performClick();
        // The first Button anywhere in the picker's window is taken as the confirm button before
        // the result is returned.
        giveBack(a, picker);
    }

    @Test
    public void twoItemsAreReviewedWithStarsCommentAndPhotos() throws Exception {
        String id = Orders.twoItemOrder("4");
        // toBlocking().first() waits for the API's single reply, so items holds both order lines
        // before the screen starts.
        List<OrderDetail.OrderDetailListBean> items = Orders.api().orderInfo(id).toBlocking().first().getData().getOrderDetailList();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class).putExtra("orderDetailList",
                (Serializable) items);
        EvaluateActivity a = Robolectric.buildActivity(EvaluateActivity.class, intent).setup().get();
        // Two tv_zhong views mean both items' rows are shown.
        Shop.await(() -> Orders.all(root(a), R.id.tv_zhong).size() == 2);

        // The logistics rating is checked first and the shop rating next, so each missing rating
        // gives its own toast in that order.
        Mine.click(a, R.id.btn_commit_commont);
        assertEquals("请为物流进行评分", Mine.toast());
        star(a, R.id.evaluateview_logistics, R.id.iv_comment_star_4);
        Mine.click(a, R.id.btn_commit_commont);
        assertEquals("请为店铺进行评分", Mine.toast());
        star(a, R.id.evaluateview_taste, R.id.iv_comment_star_5);

        Orders.all(root(a), R.id.tv_cha).get(0).performClick();
        // Three files of three bytes each are written to the public Pictures folder so the picker
        // has images to list; the later check that a stored file has 3 bytes relies on that size.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        for (String name : new String[]{"a.png", "b.png", "c.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(pictures, name))) {
                out.write(new byte[]{1, 2, 3});
            }
        }
        pickPhotos(a, 0, 3);
        // Three photos show as three cells in the grid.
        Shop.await(() -> ((GridView) Orders.all(root(a), R.id.gv_1).get(0)).getAdapter().getCount() == 3);

        ((GridView) Orders.all(root(a), R.id.gv_1).get(0)).getChildAt(1).performClick();
        ImageViewerActivity viewer = Shop.next(a, ImageViewerActivity.class);
        // The viewer opens on the tapped photo, number 2 of 3, and after the delete is confirmed
        // in its dialog it counts 2 of 2.
        assertEquals("2/3", Mine.text(viewer, R.id.tv_num));
        Mine.click(viewer, R.id.iv_del);
        Orders.inDialog(R.id.ok_tv);
        assertEquals("2/2", Mine.text(viewer, R.id.tv_num));
        Mine.click(viewer, R.id.iv_back);
        giveBack(a, viewer);
        // Two photos still show three cells, and the second row's one photo shows two, so the cell
        // count alone does not equal the photo count.
        Shop.await(() -> ((GridView) Orders.all(root(a), R.id.gv_1).get(0)).getAdapter().getCount() == 3);
        // tv_cha was clicked for the first item, so its tv_hao stays unselected.
        assertFalse(Orders.all(root(a), R.id.tv_hao).get(0).isSelected());
        // The second item's photos are its own: it starts with none, and the first item keeps its two.
        pickPhotos(a, 1, 1);
        Shop.await(() -> ((GridView) Orders.all(root(a), R.id.gv_1).get(1)).getAdapter().getCount() == 2);
        assertEquals(3, ((GridView) Orders.all(root(a), R.id.gv_1).get(0)).getAdapter().getCount());

        Orders.all(root(a), R.id.tv_zhong).get(1).performClick();
        ((TextView) a.findViewById(R.id.et_evaluate_content)).setText("油很香");

        int before = Shop.store().reviews.size();
        Mine.click(a, R.id.btn_commit_commont);
        Shop.await(() -> Shop.store().reviews.size() == before + 2);
        // The two requests go out together and may arrive in either order.
        Store.Review first = review(items.get(0).getId()), second = review(items.get(1).getId());
        // The first item keeps the comment, a commodity score of −1 from tv_cha, and the 4-star
        // logistics and 5-star shop ratings.
        assertEquals("油很香 -1 4.0 5.0", first.comment + " " + first.commodityScore + " " + first.logisticsScore + " " + first.shopScore);
        String[] stored = first.commentPictures.split(",");
        assertEquals(2, stored.length);
        // Uploaded photos are stored under the paths listed in commentPictures; this one keeps the
        // 3 bytes written earlier.
        assertEquals(3, Shop.store().files.get(stored[1]).data.length);
        // The second item was marked with tv_zhong, which is stored as commodity score "0".
        assertEquals("0", second.commodityScore);
        assertEquals(1, second.commentPictures.split(",").length);
        // Once reviewed, the order's status moves to "5", and the success toast follows.
        Shop.await(() -> "5".equals(Orders.status(id)));
        Mine.awaitToast("评论成功");
    }
}
