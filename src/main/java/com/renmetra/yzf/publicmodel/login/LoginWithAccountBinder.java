/*
 * Wires the account-login screen's views to its activity. The constructor looks up each required
 * view by id and stores seven widgets in fields on the target activity. It also attaches click
 * listeners that forward to seven target methods. The clicked views are kept in private fields,
 * since the target holds no reference to them, so that unbind can later detach their listeners.
 * unbind reverses all of the wiring once; a second call throws IllegalStateException.
 */
package com.renmetra.yzf.publicmodel.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

/**
 * The type bound lets any subclass of LoginWithAccountActivity use this binder; target stays
 * non-null from construction until unbind.
 */
public class LoginWithAccountBinder<T extends LoginWithAccountActivity> implements Unbinder {
  protected T target;

  private View toRegisterView;

  private View loginView;

  private View findPasswordView;

  private View toMsgLoginView;

  private View eyePanelView;

  private View agreementView;

  private View privacyAgreementView;

  /**
   * target is final because the anonymous listeners below capture it. Each findRequired call
   * throws if source lacks the id, so the layout must contain every id listed here. The quoted
   * strings only name the field or method in that error message.
   */
  public LoginWithAccountBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Field names and ids need not match: mobileEdit takes the phoneEdit view and passwordEdit the
    // password_EditText view.
    target.eyeOpertaImage = finder.findRequiredViewAsType(source, R.id.eyeOpertaImage, "field 'eyeOpertaImage'", ImageView.class);
    target.mobileEdit = finder.findRequiredViewAsType(source, R.id.phoneEdit, "field 'mobileEdit'", EditText.class);
    target.passwordEdit = finder.findRequiredViewAsType(source, R.id.password_EditText, "field 'passwordEdit'", EditText.class);
    target.hotlineLayout = finder.findRequiredViewAsType(source, R.id.hotLineLayout, "field 'hotlineLayout'", LinearLayout.class);
    target.erroyPanel = finder.findRequiredViewAsType(source, R.id.erroyPanel, "field 'erroyPanel'", RelativeLayout.class);
    target.phoneLine = finder.findRequiredViewAsType(source, R.id.phone_line, "field 'phoneLine'", TextView.class);
    target.passwordLine = finder.findRequiredViewAsType(source, R.id.password_line, "field 'passwordLine'", TextView.class);
    // view is reused for every click target, so it is saved to its own field before the next
    // lookup; that field is the only way unbind can reach it.
    view = finder.findRequiredView(source, R.id.toRigisterBtn, "method 'toRegisterPage'");
    toRegisterView = view;
    // The debouncing listener ignores a click that arrives before the previous click's re-enable
    // has run on the main thread, so a quick double tap calls toRegisterPage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toRegisterPage();
      }
    });
    view = finder.findRequiredView(source, R.id.loginBtn, "method 'logindo'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logindo();
      }
    });
    view = finder.findRequiredView(source, R.id.findPasswordBtn, "method 'toFindPassword'");
    findPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toFindPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.toMsgLoginBtn, "method 'toLoginByMsg'");
    toMsgLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toLoginByMsg();
      }
    });
    view = finder.findRequiredView(source, R.id.eyeOPertaPanel, "method 'eyeDo'");
    eyePanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.eyeDo();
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
    // Reading the field into a local once makes a null here the single sign that bindings were
    // already cleared.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields drops its references to the views so they are not held past
    // unbind.
    target.eyeOpertaImage = null;
    target.mobileEdit = null;
    target.passwordEdit = null;
    target.hotlineLayout = null;
    target.erroyPanel = null;
    target.phoneLine = null;
    target.passwordLine = null;

    // Each listener is removed before its field is cleared; otherwise the view would keep the
    // captured target reachable.
    toRegisterView.setOnClickListener(null);
    toRegisterView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    findPasswordView.setOnClickListener(null);
    findPasswordView = null;
    toMsgLoginView.setOnClickListener(null);
    toMsgLoginView = null;
    eyePanelView.setOnClickListener(null);
    eyePanelView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    privacyAgreementView.setOnClickListener(null);
    privacyAgreementView = null;

    // Cleared last, so a later unbind call fails the check above.
    this.target = null;
  }
}
