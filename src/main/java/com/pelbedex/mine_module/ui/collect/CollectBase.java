/*
 * Shared base for the favourites list fragments. It gives empty bodies to the refresh base's
 * paging hooks and adds the tv_empty field. Subclasses provide the adapter and their own loading.
 */
package com.pelbedex.mine_module.ui.collect;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norrolio.arad.base.my_base.MyRefreshBaseFragment;

public abstract class CollectBase extends MyRefreshBaseFragment {
    protected TextView tv_empty;

    @Override
    protected void reqMore() {

    }

    @Override
    protected void reqFirst() {

    }

    @Override
    protected void reReq() {

    }

    @Override
    protected abstract RecyclerView.Adapter initAdapter();
}
