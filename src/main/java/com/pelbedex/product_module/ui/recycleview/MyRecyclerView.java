/*
 * Subclass of MyLRecyclerView whose constructors forward unchanged.
 */
package com.pelbedex.product_module.ui.recycleview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The product grid's list view (l_rcv_product). It is told which layout it runs in; load-more is
 * found from the last visible row, which a grid's layout manager reports like a list's.
 */
public class MyRecyclerView extends MyLRecyclerView {

    /**
     * The three constructors match the code, XML and XML-with-style entry points, so the view can
     * be inflated from a layout.
     */
    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setRecyclerModule(LayoutManagerType type) {
    }
}
