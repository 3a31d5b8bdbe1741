/*
 * Search entry screen: the user types a keyword, picks product or shop search from a popup, and
 * the matching results screen is opened. Search history is a list of strings stored as JSON in
 * Arad.preferences under "wordList", newest first and capped at 20 entries. onResume reloads the
 * history into the RecyclerView, and tapping an entry repeats that search. For a product search,
 * the "from" extra decides between starting ProductListActivity directly (when it is "home") and
 * returning the keyword to the caller with result code 1. serach_type is set by the popup and read
 * by both search paths.
 */
package com.pelbedex.product_module.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.my_base.MyRefreshBaseActivity;
import com.norrolio.arad.base.my_base.base_list.ListBaseAdapter;
import com.norrolio.arad.base.my_base.base_list.SuperViewHolder;
import com.norrolio.arad.utils.SizeUtils;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.arad.utils.UIUtils;
import com.norrolio.arad.widget.MyPopWindow;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelbedex.product_module.R;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends MyRefreshBaseActivity {

    private Activity activity;
    private TextView tv_empty;
    private TextView tv_search;
    private TextView et_search_word;
    private FrameLayout fl_icon;
    private TextView tv_clear_history;
    private TextView tv_type;
    private RelativeLayout rl_search;
    private TextView tv_sort_by_new;
    private TextView tv_sort_by_eva;
    private MyPopWindow mPop;
    private View pop_bg;
    private SearchAdapter adapter;
    private Gson gson = new Gson();
    /**
     * History in display order with the newest entry at index 0. SearchAdapter reads rows straight
     * from this list, so it must be the same list passed to setDataList.
     */
    private List<String> wordList = new ArrayList<>();
    /**
     * Read from the extras in onCreate. Only the value "home" changes behavior.
     */
    private String from = "";
    private String serach_type = "1";  // 1商品   2 店铺

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        tv_search = (TextView) findViewById(R.id.tv_search);
        et_search_word = (TextView) findViewById(R.id.et_search_word);
        fl_icon = (FrameLayout) findViewById(R.id.fl_icon);
        tv_clear_history = (TextView) findViewById(R.id.tv_clear_history);
        tv_type = (TextView) findViewById(R.id.tv_type);
        rl_search = (RelativeLayout) findViewById(R.id.rl_search);

        initRecycle();
        lRecyclerView.setEmptyView(tv_empty);
        // The history list is local, so pull-to-refresh and load-more are off, and the request
        // hooks below are empty.
        setPullRefreshEnabled(false);
        setLoadMoreEnabled(false);

        // Callers must supply a "from" string, because the search paths call from.equals(...) on
        // it.
        from = getIntent().getExtras().getString("from");

        tv_search.setOnClickListener(this);
        fl_icon.setOnClickListener(this);
        tv_clear_history.setOnClickListener(this);
        tv_type.setOnClickListener(this);

        initPopupWindow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String jsonStr = Arad.preferences.getString("wordList");
        // If the stored JSON parses to no entries, the current wordList is kept rather than
        // replaced.
        List<String> newWordList = gson.fromJson(jsonStr, new TypeToken<List<String>>() {
        }.getType());
        if (!isDataEmpty(newWordList)) {
            wordList = newWordList;
        }
        // Runs on every resume, so history saved before leaving the screen is shown on return.
        adapter.setDataList(wordList);
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return null;
    }

    @Override
    protected RecyclerView.Adapter initAdapter() {
        adapter = new SearchAdapter(this);
        return adapter;
    }

    @Override
    protected LRecyclerView findRecyclerView() {
        return (LRecyclerView) findViewById(R.id.rcv_search);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The checks are separate ifs, and each one matches a single view.
        if (v == fl_icon) {
            activity.finish();
        }

        if (v == tv_search) {
            // Input that is only whitespace trims to empty and is rejected with a toast.
            String word = et_search_word.getText().toString().trim();
            if (TextUtils.isEmpty(word)) {
                ToastUtils.showShortSafe("请输入搜索关键字");
                return;
            }
            // The keyword goes to the head of history before any navigation.
            saveSearchHistory(word);

            if ("1".equals(serach_type)) {
                Intent intent = new Intent();
                intent.putExtra("key", word);
                intent.setClass(this, ProductListActivity.class);

                // When launched from "home", this screen starts the product list itself with
                // from=home and closes. Otherwise it sends the "key" extra back to its caller as
                // result code 1.
                if (from.equals("home")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "home");
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    setResult(1, intent);
                    activity.finish();
                }
            } else {
                //店铺搜索
                Bundle bundle = new Bundle();
                bundle.putString("from", "home");
                bundle.putString("key", word);
                startActivity(SearchShopActivity.class, bundle);
                activity.finish();
            }
        }

        if (v == tv_clear_history) {
            // Only the confirm button has a listener; cancel passes null, so it just closes the
            // dialog.
            UIUtils.showAlertDialog(getSupportFragmentManager(), "温馨提示", "是否清除搜索历史记录？", "确认", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    clearHistory();
                    ToastUtils.showShortSafe("历史记录已清空");
                }
            }, null);
        }

        if (v == tv_type) {
            if (mPop.isShowing()) {
                mPop.dismiss();
            } else {
                // Drops the type picker below tv_type, shifted 16dp to the left.
                mPop.showAsDropDown(tv_type, -SizeUtils.dp2px(16), 0);
            }
        }
    }

    /**
     * Builds the type picker once, from onCreate. Each of its two options sets serach_type and the
     * tv_type label, then dismisses the popup.
     */
    private void initPopupWindow() {
        View v = View.inflate(this, R.layout.pop_search_type_list, null);
        mPop = new MyPopWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup with a background drawable and outside touch enabled closes when the
        // user touches outside it.
        mPop.setFocusable(true);
        mPop.setBackgroundDrawable(new ColorDrawable(66000000));
        mPop.setOutsideTouchable(true);
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        tv_sort_by_eva = (TextView) v.findViewById(R.id.tv_sort_by_eva);
        tv_sort_by_new = (TextView) v.findViewById(R.id.tv_sort_by_new);
        pop_bg = v.findViewById(R.id.pop_bg);

        tv_sort_by_eva.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This option selects product search ("1").
                serach_type = "1";
                tv_type.setText("商品");
                mPop.dismiss();
            }
        });

        tv_sort_by_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This option selects shop search ("2").
                serach_type = "2";
                tv_type.setText("店铺");
                mPop.dismiss();
            }
        });

        pop_bg.setOnClickListener(this);
    }

    /**
     * 搜索
     */
    private void searchByWord(String word) {
        Bundle bundle = new Bundle();
        bundle.putString("word", word);
        bundle.putString("key", word);
        if (TextUtils.equals("2", serach_type)) {
            startActivity(SearchShopActivity.class, bundle);
        } else {
            //商品搜索
            startActivity(SearchProActivity.class, bundle);
        }
    }

    /**
     * 保存历史记录
     */
    private void saveSearchHistory(String word) {
        // Moves a repeated keyword to the front instead of duplicating it, and keeps at most 20
        // entries. With 20 entries and the word at index 5, removing it leaves 19, so nothing is
        // dropped and the size returns to 20. With 20 entries and a new word, index 19 (the
        // oldest) is removed before the insert.
        boolean isRepeat = false;
        int repeatPosition = 0;
        for (int i = 0; i < wordList.size(); i++) {
            String w = wordList.get(i);
            if (TextUtils.equals(w, word)) {
                isRepeat = true;
                repeatPosition = i;
                break;
            }
        }
        if (isRepeat) {
            wordList.remove(repeatPosition);
        }

        // Removing index 19 only ever drops the single oldest entry, because each save adds
        // exactly one word.
        if (wordList.size() >= 20) {
            wordList.remove(19);
        }
        wordList.add(0, word);
        // The whole list is written back as JSON, and flush persists it.
        String jsonStr = gson.toJson(wordList);
        Arad.preferences.putString("wordList", jsonStr).flush();
    }

    /**
     * 清除历史记录
     */
    private void clearHistory() {
        // Both the stored value and the in-memory list are cleared, so the screen and the next
        // onResume agree.
        Arad.preferences.putString("wordList", "").flush();
        wordList.clear();
        adapter.setDataList(wordList);
    }

    @Override
    protected void reqData() {

    }

    @Override
    protected void reqFirst() {

    }

    @Override
    protected void reqMore() {

    }

    @Override
    protected void reReq() {

    }

    @Override
    protected void onItemClick(View v, int position) {
        // position indexes wordList, because the adapter was given that list.
        String word = wordList.get(position);
        saveSearchHistory(word);

        Intent intent = new Intent();
        intent.putExtra("key", word);
        // The product intent is built before the type check but is used only in the product
        // branch.
        intent.setClass(this, ProductListActivity.class);

        if ("1".equals(serach_type)) {
            if (from.equals("home")) {
                Bundle bundle = new Bundle();
                bundle.putString("from", "home");
                intent.putExtras(bundle);
                activity.startActivity(intent);
                activity.finish();
            } else {
                setResult(1, intent);
                activity.finish();
            }
        }else{
            // Unlike the search button path, this shop branch does not put "from" in the bundle.
            Bundle bundle = new Bundle();
            bundle.putString("key", word);
            startActivity(SearchShopActivity.class, bundle);
            activity.finish();
        }
    }

    /**
     * Each row is bound from the activity's wordList by position, not from the adapter's own copy.
     */
    private class SearchAdapter extends ListBaseAdapter<String> {

        public SearchAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.pop_item_search_list;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            TextView tv_name = holder.getView(R.id.tv_name);
            tv_name.setText(wordList.get(position));
        }
    }

}
