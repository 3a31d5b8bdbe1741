/*
 * Butter Knife binding for StartChooseAct. Each of the five views is looked up in source, cast
 * into its field on the activity and given a debounced click listener that calls onViewClicked
 * with the clicked view, so the activity tells them apart by id. unbind clears the fields and
 * listeners and may run only once.
 */
package com.pelbedex.hmyp.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbedex.hmyp.R;

/**
 * Binds the four scope images and the start button of StartChooseAct; each of them goes to
 * onViewClicked.
 */
public class StartChooseAct_ViewBinding implements Unbinder {
  private StartChooseAct target;

  /**
   * Raw views kept only for unbind; they are the same objects as the typed fields on target.
   */
  private View viewNationwide;

  private View viewCenter;

  private View viewLocal;

  private View viewExercise;

  private View viewStart;

  @UiThread
  public StartChooseAct_ViewBinding(StartChooseAct target) {
    // Uses the decor view, so binding must come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartChooseAct_ViewBinding(final StartChooseAct target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException with this description if nationwide_img is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.nationwide_img, "field 'nationwideImg' and method 'onViewClicked'");
    // castView throws if the view is not an ImageView.
    target.nationwideImg = Utils.castView(view, R.id.nationwide_img, "field 'nationwideImg'", ImageView.class);
    viewNationwide = view;
    // The debouncing listener drops a second click that arrives before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_img, "field 'centerImg' and method 'onViewClicked'");
    target.centerImg = Utils.castView(view, R.id.center_img, "field 'centerImg'", ImageView.class);
    viewCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.local_img, "field 'localImg' and method 'onViewClicked'");
    target.localImg = Utils.castView(view, R.id.local_img, "field 'localImg'", ImageView.class);
    viewLocal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.exercise_purchase_img, "field 'exercisePurchaseImg' and method 'onViewClicked'");
    target.exercisePurchaseImg = Utils.castView(view, R.id.exercise_purchase_img, "field 'exercisePurchaseImg'", ImageView.class);
    viewExercise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The start button is an ImageButton and shares the handler with the images.
    view = Utils.findRequiredView(source, R.id.start_right_now, "field 'startRightNow' and method 'onViewClicked'");
    target.startRightNow = Utils.castView(view, R.id.start_right_now, "field 'startRightNow'", ImageButton.class);
    viewStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StartChooseAct target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nationwideImg = null;
    target.centerImg = null;
    target.localImg = null;
    target.exercisePurchaseImg = null;
    target.startRightNow = null;

    // Clearing the listeners drops the references from the views back to the activity through the
    // anonymous listeners.
    viewNationwide.setOnClickListener(null);
    viewNationwide = null;
    viewCenter.setOnClickListener(null);
    viewCenter = null;
    viewLocal.setOnClickListener(null);
    viewLocal = null;
    viewExercise.setOnClickListener(null);
    viewExercise = null;
    viewStart.setOnClickListener(null);
    viewStart = null;
  }
}
