/*
 * Binds the registration screen to its activity. Two views, getMsgbtn and agreeXieyiImageBtn, are
 * both stored in target fields and given click listeners, so each is found once and then cast.
 * Five more views are plain fields and three more are click-only. Every click handler is debounced
 * and calls one target method. unbind nulls the target's fields, detaches all five listeners
 * through the private references, then clears target so a second call throws.
 */
package com.renmetra.yzf.publicmodel.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class RegisterBinder<T extends RegisterActivity> implements Unbinder {
  protected T target;

  private View getMsgView;

  private View agreeView;

  private View registerView;

  private View agreementView;

  private View privacyAgreementView;

  public RegisterBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener. castView then checks that the found view
    // is a TextView and fails with the quoted name if it is not.
    view = finder.findRequiredView(source, R.id.getMsgbtn, "field 'getmsgBtn' and method 'getmsg'");
    target.getmsgBtn = finder.castView(view, R.id.getMsgbtn, "field 'getmsgBtn'", TextView.class);
    // Kept privately as well, because unbind nulls target.getmsgBtn and still needs this view to
    // remove its listener.
    getMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getmsg();
      }
    });
    view = finder.findRequiredView(source, R.id.agreeXieyiImageBtn, "field 'agreeCheckBox' and method 'agreeXieyi'");
    // agreeCheckBox is an ImageView, cast from the same view that gets the agreeXieyi click
    // listener.
    target.agreeCheckBox = finder.castView(view, R.id.agreeXieyiImageBtn, "field 'agreeCheckBox'", ImageView.class);
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.agreeXieyi();
      }
    });
    // These fields have no click handlers, so no private reference is kept for them.
    target.mobileEditText = finder.findRequiredViewAsType(source, R.id.phoneEdit, "field 'mobileEditText'", EditText.class);
    target.msgEditText = finder.findRequiredViewAsType(source, R.id.msg_EditText, "field 'msgEditText'", EditText.class);
    target.fir_passwordEditText = finder.findRequiredViewAsType(source, R.id.fir_passwordEditText, "field 'fir_passwordEditText'", EditText.class);
    target.sec_passwordEditText = finder.findRequiredViewAsType(source, R.id.sec_passwordEditText, "field 'sec_passwordEditText'", EditText.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.title_name_tv, "field 'titleTv'", TextView.class);
    // register, openXieyi and openXieyiYs are click-only, so the view is saved here just for
    // unbind.
    view = finder.findRequiredView(source, R.id.registerBtn, "method 'register'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register();
      }
    });
    view = finder.findRequiredView(source, R.id.openXieyiBtn, "method 'openXieyi'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openXieyi();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agreement_ys, "method 'openXieyiYs'");
    privacyAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openXieyiYs();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.getmsgBtn = null;
    target.agreeCheckBox = null;
    target.mobileEditText = null;
    target.msgEditText = null;
    target.fir_passwordEditText = null;
    target.sec_passwordEditText = null;
    target.titleTv = null;

    // Listeners are removed through the private fields because the target's copies were nulled
    // just above.
    getMsgView.setOnClickListener(null);
    getMsgView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    privacyAgreementView.setOnClickListener(null);
    privacyAgreementView = null;

    this.target = null;
  }
}
