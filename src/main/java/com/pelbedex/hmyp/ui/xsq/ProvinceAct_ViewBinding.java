/*
 * Finds the three RecyclerViews by id under a root view and assigns them to the activity's
 * package-visible fields, and unbind sets them back to null. The one-argument constructor uses the
 * activity's window decor view as the root. Each lookup is required, so a missing view or one of
 * the wrong type fails with an exception naming the field. unbind works only once: a second call
 * throws IllegalStateException because target has already been cleared.
 */
package com.pelbedex.hmyp.ui.xsq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbedex.hmyp.R;

public class ProvinceAct_ViewBinding implements Unbinder {
  private ProvinceAct target;

  @UiThread
  public ProvinceAct_ViewBinding(ProvinceAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProvinceAct_ViewBinding(ProvinceAct target, View source) {
    this.target = target;

    target.sRecycler = Utils.findRequiredViewAsType(source, R.id.s_recycler, "field 'sRecycler'", RecyclerView.class);
    target.ssRecycler = Utils.findRequiredViewAsType(source, R.id.ss_recycler, "field 'ssRecycler'", RecyclerView.class);
    target.ssqRecycler = Utils.findRequiredViewAsType(source, R.id.ssq_recycler, "field 'ssqRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProvinceAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sRecycler = null;
    target.ssRecycler = null;
    target.ssqRecycler = null;
  }
}
