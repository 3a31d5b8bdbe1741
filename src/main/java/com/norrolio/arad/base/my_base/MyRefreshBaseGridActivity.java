/*
 * Lays the inherited paged list out as a two-column grid; everything else comes from the parent.
 */
package com.norrolio.arad.base.my_base;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;

/**
 * MyRefreshBaseActivity whose rows stand in two columns; header views span both.
 */
public abstract class MyRefreshBaseGridActivity<P extends BasePresenter, M extends BaseModel>
        extends MyRefreshBaseActivity<P, M> {

    @Override
    RecyclerView.LayoutManager layoutManager() {
        // Two spans: each row takes one span, so items fill the grid two to a line.
        return new GridLayoutManager(this, 2);
    }
}
