/*
 * Butter Knife binding for StartChooseActPlus: the constructor finds each view in source, casts it
 * into the activity's field and sets a click listener, and unbind undoes both. Every view is
 * required, so binding must come after the layout is set, and unbind may run only once.
 */
package com.pelbedex.hmyp.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbedex.hmyp.R;
import com.pelbedex.hmyp.ui.fonyview.CircleImageView;
import com.pelbedex.hmyp.ui.fonyview.CircleLayoutTwo;

/**
 * Binds the circle picker, its three scene images and the start button of StartChooseActPlus;
 * the images and the button go to onViewClicked(View), the circle itself to onViewClicked().
 */
public class StartChooseActPlus_ViewBinding implements Unbinder {
  private StartChooseActPlus target;

  /**
   * Each of these view fields keeps the raw view only so unbind can clear its listener.
   */
  private View viewScene;

  private View viewStart;

  private View viewLocal;

  private View viewNationwide;

  private View viewExercise;

  @UiThread
  public StartChooseActPlus_ViewBinding(StartChooseActPlus target) {
    // Binds against the window's decor view, so the views are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartChooseActPlus_ViewBinding(final StartChooseActPlus target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is missing
    // or the view has another type.
    target.startChooseLay = Utils.findRequiredViewAsType(source, R.id.start_choose_lay, "field 'startChooseLay'", LinearLayout.class);
    // The circle picker calls onViewClicked() with no argument; the other four views pass the
    // clicked view, so one handler can tell them apart by id.
    view = Utils.findRequiredView(source, R.id.scene_layout, "field 'sceneLayout' and method 'onViewClicked'");
    target.sceneLayout = Utils.castView(view, R.id.scene_layout, "field 'sceneLayout'", CircleLayoutTwo.class);
    viewScene = view;
    // DebouncingOnClickListener drops a repeat click that comes before the previous one has been
    // handled, so a double tap acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.start_right_now, "field 'startRightNow' and method 'onViewClicked'");
    target.startRightNow = Utils.castView(view, R.id.start_right_now, "field 'startRightNow'", ImageButton.class);
    viewStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The three CircleImageView scope images share one handler with the start button.
    view = Utils.findRequiredView(source, R.id.local_purchase, "field 'localPurchase' and method 'onViewClicked'");
    target.localPurchase = Utils.castView(view, R.id.local_purchase, "field 'localPurchase'", CircleImageView.class);
    viewLocal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.nationwide_purchase, "field 'nationwidePurchase' and method 'onViewClicked'");
    target.nationwidePurchase = Utils.castView(view, R.id.nationwide_purchase, "field 'nationwidePurchase'", CircleImageView.class);
    viewNationwide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.exercise_purchase, "field 'exercisePurchase' and method 'onViewClicked'");
    target.exercisePurchase = Utils.castView(view, R.id.exercise_purchase, "field 'exercisePurchase'", CircleImageView.class);
    viewExercise = view;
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
    StartChooseActPlus target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    target.startChooseLay = null;
    target.sceneLayout = null;
    target.startRightNow = null;
    target.localPurchase = null;
    target.nationwidePurchase = null;
    target.exercisePurchase = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // target.
    viewScene.setOnClickListener(null);
    viewScene = null;
    viewStart.setOnClickListener(null);
    viewStart = null;
    viewLocal.setOnClickListener(null);
    viewLocal = null;
    viewNationwide.setOnClickListener(null);
    viewNationwide = null;
    viewExercise.setOnClickListener(null);
    viewExercise = null;
  }
}
