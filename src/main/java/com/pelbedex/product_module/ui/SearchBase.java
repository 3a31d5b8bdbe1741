/*
 * Abstract base for the product and shop search result screens: it supplies the RecyclerView with
 * id R.id.recycler, no progress layout and empty request hooks. Each subclass provides the layout
 * and adapter, and fills tv_empty and word in its onCreate.
 */
package com.pelbedex.product_module.ui;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norrolio.arad.base.my_base.MyRefreshBaseActivity;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.pelbedex.product_module.R;
import com.pelbedex.product_module.ui.adapter.ProductListAdapter;

public abstract class SearchBase extends MyRefreshBaseActivity {

    protected TextView tv_empty;
    /**
     * SearchProActivity assigns this field. SearchShopActivity declares its own adapter field of
     * another type, which hides this one.
     */
    protected ProductListAdapter adapter;
    /**
     * The search keyword, which each subclass reads from its intent extras.
     */
    protected String word = "";

    @Override
    protected abstract int getLayoutRes();

    /**
     * All four hooks are empty because subclasses run a single search from onCreate and turn off
     * refresh and load-more.
     */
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
    protected abstract RecyclerView.Adapter initAdapter();

    @Override
    protected LRecyclerView findRecyclerView() {
        return  (LRecyclerView) findViewById(R.id.recycler);
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return null;
    }
}
