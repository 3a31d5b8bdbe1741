/*
 * Adds one data request to the screen base, made when creation finishes.
 */
package com.norrolio.arad.base.my_base;

import android.os.Bundle;

import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;

/**
 * MyBaseActivity for the detail screens that load their page once: {@link #reqData()} runs at the
 * end of onCreate.
 */
public abstract class MyWebBaseActivity<P extends BasePresenter, M extends BaseModel> extends MyBaseActivity<P, M> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate has set the layout and bound the header, so reqData may use
        // views and mPresenter.
        reqData();
    }

    /** Requests the screen's data; empty by default. */
    protected void reqData() {
    }
}
