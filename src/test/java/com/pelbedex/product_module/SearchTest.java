/*
 * Drives SearchActivity under Robolectric. Each test opens it with a "from" extra, types into the
 * word field and clicks search. It then checks the toast, the result handed back, the JSON word
 * list saved in Arad.preferences and the history shown on reopening. From "pro_list" a search
 * becomes the screen's result; from "home" with the shop type chosen, it starts SearchShopActivity
 * instead. setUp restores the server data and drops the saved list, so each test builds its
 * history from nothing.
 */
package com.pelbedex.product_module;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norrolio.arad.Arad;
import com.pelbedex.product_module.ui.SearchActivity;
import com.pelbedex.product_module.ui.SearchShopActivity;
import com.pelbedex.testsupport.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search screen: its word history, the product search it returns and the shop search. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        Shop.reset();
        Arad.preferences.remove("wordList").flush();
    }

    private static SearchActivity open(String from) {
        return Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("from", from)).setup().get();
    }

    /** Types the word and taps 搜索 on a search screen opened from the product list. */
    private static SearchActivity search(String word) {
        SearchActivity s = open("pro_list");
        ((TextView) s.findViewById(R.id.et_search_word)).setText(word);
        s.findViewById(R.id.tv_search).performClick();
        return s;
    }

    private static List<String> history(SearchActivity s) {
        return Go.texts((RecyclerView) s.findViewById(R.id.rcv_search), R.id.tv_name);
    }

    @Test
    public void historyKeepsTwentyWordsNewestFirstWithoutRepeats() {
        // A word of only spaces counts as empty: the prompt toast appears, the screen stays open,
        // and the blank never enters the history (the expected list below has no blank entry).
        SearchActivity empty = search("  ");
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        assertTrue(!empty.isFinishing());

        for (int i = 1; i <= 21; i++) {
            SearchActivity s = search("词" + i);
            // Every search from the product list sets result code 1 and puts the typed word under
            // "key".
            assertEquals(1, shadowOf(s).getResultCode());
            assertEquals("词" + i, shadowOf(s).getResultIntent().getStringExtra("key"));
        }
        // Worked example: after 词1..词21 the list is capped at twenty, so 词1 has been pushed out.
        // Searching 词5 again moves it to the front instead of adding a copy. That gives 词5, 词21,
        // then 词20 down to 词2 without 词5, which is 2 + 18 = 20 words.
        search("词5");
        List<String> want = new ArrayList<>(Arrays.asList("词5", "词21"));
        for (int i = 20; i >= 2; i--) {
            if (i != 5) {
                want.add("词" + i);
            }
        }
        assertEquals(20, want.size());
        // The saved list is a JSON array under "wordList", in the same newest-first order that the
        // reopened screen shows.
        assertEquals(want, new Gson().fromJson(Arad.preferences.getString("wordList"), List.class));
        SearchActivity s = open("pro_list");
        assertEquals(want, history(s));

        // Tapping the second row (词21) returns it as the result, like a typed search, and moves it
        // to the head of the history.
        Go.tapRow(s.findViewById(R.id.rcv_search), 1);
        assertEquals("词21", shadowOf(s).getResultIntent().getStringExtra("key"));
        assertEquals("词21", history(open("pro_list")).get(0));
    }

    @Test
    public void clearingEmptiesTheHistoryAfterConfirming() {
        search("花生油");
        SearchActivity s = open("pro_list");
        assertEquals(Collections.singletonList("花生油"), history(s));
        s.findViewById(R.id.tv_clear_history).performClick();
        // The confirmation dialog may only exist after posted work on the main looper has run, so
        // the test waits for it instead of reading it at once.
        Shop.await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A condition that always holds makes await idle the main looper exactly once, which lets
        // the clearing and its toast run.
        Shop.await(() -> true);
        assertEquals("历史记录已清空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, history(s).size());
        assertEquals(View.VISIBLE, s.findViewById(R.id.tv_empty).getVisibility());
        assertEquals("", Arad.preferences.getString("wordList"));
    }

    @Test
    public void shopTypeSearchesShopsAndOpensTheShop() {
        SearchActivity s = open("home");
        // The type label opens a popup window, found through the application's shadow. Its
        // tv_sort_by_new row is the one that switches the label to 店铺.
        s.findViewById(R.id.tv_type).performClick();
        PopupWindow pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_sort_by_new).performClick();
        assertEquals("店铺", ((TextView) s.findViewById(R.id.tv_type)).getText().toString());
        ((TextView) s.findViewById(R.id.et_search_word)).setText("山茶");
        s.findViewById(R.id.tv_search).performClick();

        // With the shop type chosen, searching starts SearchShopActivity rather than setting a
        // result.
        SearchShopActivity shops = Shop.next(s, SearchShopActivity.class);
        RecyclerView list = shops.findViewById(R.id.recycler);
        // Rows appear only after the server answers, so the test waits before counting them. Only
        // one shop in the server data matches 山茶.
        Shop.await(() -> !Go.texts(list, R.id.tv_name).isEmpty());
        assertEquals(1, Go.texts(list, R.id.tv_name).size());
        String name = Go.texts(list, R.id.tv_name).get(0);
        assertTrue(name, name.contains("山茶"));
        assertTrue(Go.texts(list, R.id.tv_info).get(0).startsWith("简介:"));
        Go.tapRow(list, 0);
        Intent shop = shadowOf(shops).getNextStartedActivity();
        // The shop screen is checked by class name, and the chosen shop's id "3" is passed as a
        // string extra.
        assertEquals("com.pelbedex.hmyp.ShopDetailActivity", shop.getComponent().getClassName());
        assertEquals("3", shop.getStringExtra("shopId"));
    }
}
