/*
 * Connects the activity's annotated fields to views in the given root by id, and sends clicks on
 * five of those views to onViewClicked. The five clickable views are kept in fields so that unbind
 * can remove their listeners. unbind clears the activity's view fields and its own state, and a
 * second call throws.
 */
package com.pelbedex.hmyp.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbedex.hmyp.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That null is what marks the bindings as already cleared.
   */
  private RegisterActivity target;

  /**
   * These fields keep the clickable views so unbind can detach their listeners after the target's
   * own fields are nulled.
   */
  private View view2131756214;

  private View view2131756220;

  private View view2131756221;

  private View view2131756210;

  private View view2131756212;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is absent or the view has the
    // wrong type.
    target.shopnameEt = Utils.findRequiredViewAsType(source, R.id.shopname_et, "field 'shopnameEt'", EditText.class);
    target.shopzrEt = Utils.findRequiredViewAsType(source, R.id.shopzr_et, "field 'shopzrEt'", EditText.class);
    target.shopaddressEt = Utils.findRequiredViewAsType(source, R.id.shopaddress_et, "field 'shopaddressEt'", EditText.class);
    // Done in two steps because this view is both a field and a click source. The raw View is also
    // kept in view2131756214 for unbind.
    view = Utils.findRequiredView(source, R.id.shop_pic_et, "field 'shopPicEt' and method 'onViewClicked'");
    target.shopPicEt = Utils.castView(view, R.id.shop_pic_et, "field 'shopPicEt'", EditText.class);
    view2131756214 = view;
    // Each listener forwards the clicked view to onViewClicked, which switches on its id. The
    // debouncing base filters rapid repeated clicks first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.shopPhoneEt = Utils.findRequiredViewAsType(source, R.id.shop_phone_et, "field 'shopPhoneEt'", EditText.class);
    target.shopPwdEt = Utils.findRequiredViewAsType(source, R.id.shop_pwd_et, "field 'shopPwdEt'", EditText.class);
    target.shopPwdSureEt = Utils.findRequiredViewAsType(source, R.id.shop_pwd_sure_et, "field 'shopPwdSureEt'", EditText.class);
    target.shopVerifyEt = Utils.findRequiredViewAsType(source, R.id.shop_verify_et, "field 'shopVerifyEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_msg_btn, "field 'sendMsgBtn' and method 'onViewClicked'");
    target.sendMsgBtn = Utils.castView(view, R.id.send_msg_btn, "field 'sendMsgBtn'", TextView.class);
    view2131756220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist_btn, "field 'registBtn' and method 'onViewClicked'");
    target.registBtn = Utils.castView(view, R.id.regist_btn, "field 'registBtn'", Button.class);
    view2131756221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.shopPicIv = Utils.findRequiredViewAsType(source, R.id.shop_pic_iv, "field 'shopPicIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.identityFront_pic_et, "field 'identityFrontPicEt' and method 'onViewClicked'");
    target.identityFrontPicEt = Utils.castView(view, R.id.identityFront_pic_et, "field 'identityFrontPicEt'", EditText.class);
    view2131756210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.identityFrontPicIv = Utils.findRequiredViewAsType(source, R.id.identityFront_pic_iv, "field 'identityFrontPicIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.identityReverse_pic_et, "field 'identityReversePicEt' and method 'onViewClicked'");
    target.identityReversePicEt = Utils.castView(view, R.id.identityReverse_pic_et, "field 'identityReversePicEt'", EditText.class);
    view2131756212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.identityReversePicIv = Utils.findRequiredViewAsType(source, R.id.identityReverse_pic_iv, "field 'identityReversePicIv'", ImageView.class);
  }

  /**
   * Must run at most once. It drops the target, nulls each bound field, then detaches the five
   * click listeners so the views no longer reach the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind finds target already null and fails here, before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopnameEt = null;
    target.shopzrEt = null;
    target.shopaddressEt = null;
    target.shopPicEt = null;
    target.shopPhoneEt = null;
    target.shopPwdEt = null;
    target.shopPwdSureEt = null;
    target.shopVerifyEt = null;
    target.sendMsgBtn = null;
    target.registBtn = null;
    target.shopPicIv = null;
    target.identityFrontPicEt = null;
    target.identityFrontPicIv = null;
    target.identityReversePicEt = null;
    target.identityReversePicIv = null;

    view2131756214.setOnClickListener(null);
    view2131756214 = null;
    view2131756220.setOnClickListener(null);
    view2131756220 = null;
    view2131756221.setOnClickListener(null);
    view2131756221 = null;
    view2131756210.setOnClickListener(null);
    view2131756210 = null;
    view2131756212.setOnClickListener(null);
    view2131756212 = null;
  }
}
