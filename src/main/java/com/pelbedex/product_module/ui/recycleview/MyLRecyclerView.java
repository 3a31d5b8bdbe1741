/*
 * Extends the library's LRecyclerView with a layout-kind enum and a refreshComplete that takes no
 * arguments. All three constructors pass their arguments straight to the library.
 */
package com.pelbedex.product_module.ui.recycleview;

import android.content.Context;
import android.util.AttributeSet;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

/**
 * The module's LRecyclerView: adds the layout kinds a list can say it uses, and ending a refresh or
 * load-more without naming a page size. LScrollListener is the inherited one.
 */
public class MyLRecyclerView extends LRecyclerView {

    /**
     * These are the values MyRecyclerView.setRecyclerModule accepts.
     */
    public enum LayoutManagerType {
        LinearLayout,
        StaggeredGridLayout,
        GridLayout
    }

    public MyLRecyclerView(Context context) {
        super(context);
    }

    public MyLRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Ends the refresh or load-more under way, keeping the last page size. */
    public void refreshComplete() {
        refreshComplete(getPageSize());
    }
}
