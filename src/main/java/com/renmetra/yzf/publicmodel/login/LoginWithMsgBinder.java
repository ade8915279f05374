/*
 * Binds the message-login screen to its activity. Seven widgets are looked up by id and stored in
 * the target activity's fields. Two views get debounced click listeners that call openXieyi and
 * openXieyiYs. Only those two clickable views are kept here, because unbind must detach their
 * listeners after nulling the target's fields. A second unbind throws IllegalStateException.
 */
package com.renmetra.yzf.publicmodel.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class LoginWithMsgBinder<T extends LoginWithMsgActivity> implements Unbinder {
  protected T target;

  private View agreementView;

  private View privacyAgreementView;

  public LoginWithMsgBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Every lookup is required, so a layout missing any of these ids fails here with the quoted
    // field name in the message. The target must also declare each field with a compatible type.
    target.mobileEditText = finder.findRequiredViewAsType(source, R.id.phoneEdit, "field 'mobileEditText'", EditText.class);
    target.msgEditText = finder.findRequiredViewAsType(source, R.id.login_by_msg_et_inputreg, "field 'msgEditText'", EditText.class);
    target.getMsgBtn = finder.findRequiredViewAsType(source, R.id.login_by_msg_obtainreg, "field 'getMsgBtn'", TextView.class);
    target.loginBtn = finder.findRequiredViewAsType(source, R.id.login_by_msg_commit, "field 'loginBtn'", Button.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.title_name_tv, "field 'titleTv'", TextView.class);
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.login_by_msg_linear_dial = finder.findRequiredViewAsType(source, R.id.login_by_msg_linear_dial, "field 'login_by_msg_linear_dial'", LinearLayout.class);
    // view is reassigned for each clickable, so its value is saved to a field first for unbind to
    // use.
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
    // A null target means unbind already ran once on this binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mobileEditText = null;
    target.msgEditText = null;
    target.getMsgBtn = null;
    target.loginBtn = null;
    target.titleTv = null;
    target.rightBtn = null;
    target.login_by_msg_linear_dial = null;

    agreementView.setOnClickListener(null);
    agreementView = null;
    privacyAgreementView.setOnClickListener(null);
    privacyAgreementView = null;

    this.target = null;
  }
}
