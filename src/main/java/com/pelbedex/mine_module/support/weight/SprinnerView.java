/*
 * A drop-down style popup window that lists strings in a vertical RecyclerView and remembers which
 * one the user tapped. Every constructor runs initView, which inflates the layout, makes the
 * window full width with wrapped height, and wires an adapter whose item clicks go back into this
 * window. Callers fill the list with setData, show the popup, and read the chosen string with
 * getText after it closes. The data field and the adapter are given the same list, so a tapped
 * position in the adapter matches an index in data.
 */
package com.pelbedex.mine_module.support.weight;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norrolio.arad.base.my_base.base_list.ListBaseAdapter;
import com.norrolio.arad.base.my_base.base_list.SuperViewHolder;
import com.pelbedex.mine_module.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义popupWindow
 */

public class SprinnerView extends PopupWindow {

    private  Context mContext;
    private SprinnerViewAdapter adapter;
    /**
     * Starts empty and is replaced with the caller's list in setData; the click handler indexes
     * into it, so it must hold the same rows as the adapter.
     */
    private List<String> data=new ArrayList<>();
    /**
     * Null until the first item is tapped, and it keeps the last tapped value across later shows
     * of the popup.
     */
    private String text;
    public SprinnerView(Context context) {
        super(context);
        mContext=context;
        initView();
    }

    public SprinnerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        initView();
    }

    public SprinnerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        initView();
    }


    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.populayout, null);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup takes key and touch focus, so outside touches and back dismiss it
        // instead of reaching the screen beneath.
        setFocusable(true);//设置为true 设置为true  和没有背景都可以点击
        //设置可以点击
        ColorDrawable drawable = new ColorDrawable(0x00000000);
        //也可以设置透明
        setBackgroundDrawable(drawable);

        // The inflated layout must contain a RecyclerView with this id, or the cast and the calls
        // after it fail.
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SprinnerViewAdapter(mContext);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ListBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Reads from data rather than the adapter, so a tap on row 2 of ["a","b","c"]
                // stores "c" and then closes the window.
                setText(data.get(position));
                dismiss();
            }
        });
    }

    private void setText(String s) {
        text=s;
    }

    public String getText() {
        return text;
    }

    /**
     * The field keeps the caller's list reference, so later outside changes to that list need
     * another notifyDataSetChanged before the rows update.
     */
    public void setData(List<String> sprinnerText) {
        data=sprinnerText;
        adapter.setDataList(data);
        adapter.notifyDataSetChanged();
    }

    class SprinnerViewAdapter extends ListBaseAdapter<String> {
        public SprinnerViewAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_spriner_string;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            TextView textView = holder.getView(R.id.tv_text);
            // Each row shows the string at its position, read from the adapter's own data list.
            textView.setText(mDataList.get(position));

        }
    }
}
