/*
 * Assigns five view fields of a FindPwdMsgCodeActivity from its layout, and sends clicks on the
 * get-code text and the find-password button to the activity's onViewClicked. The binding also
 * keeps both clickable views so that unbind can detach their listeners after nulling the
 * activity's fields. The constructor binds everything at once; unbind reverses it and may run only
 * once.
 */
package com.renmetra.yzf.publicmodel.login.findpwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class FindPwdMsgCodeActivityBinding<T extends FindPwdMsgCodeActivity> implements Unbinder {
  protected T target;

  private View getCodeView;

  private View findPwdButtonView;

  public FindPwdMsgCodeActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleTextView = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTextView'", TextView.class);
    target.tvFindpwdCodePhone = finder.findRequiredViewAsType(source, R.id.tv_findpwd_code_phone, "field 'tvFindpwdCodePhone'", TextView.class);
    target.inputFindpwdCodePhone = finder.findRequiredViewAsType(source, R.id.input_findpwd_code_phone, "field 'inputFindpwdCodePhone'", EditText.class);
    // One local holds each clickable view in turn, serving as the source for the field cast, the
    // stored reference and the click listener.
    View view;
    view = finder.findRequiredView(source, R.id.tv_findpwd_get_code, "field 'tvFindpwdGetCode' and method 'onViewClicked'");
    target.tvFindpwdGetCode = finder.castView(view, R.id.tv_findpwd_get_code, "field 'tvFindpwdGetCode'", TextView.class);
    getCodeView = view;
    // The debouncing listener drops rapid repeat taps. Both listeners forward the clicked view, so
    // onViewClicked can tell the two apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_findpwd, "field 'btnFindpwd' and method 'onViewClicked'");
    target.btnFindpwd = finder.castView(view, R.id.btn_findpwd, "field 'btnFindpwd'", Button.class);
    findPwdButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.tvFindpwdCodePhone = null;
    target.inputFindpwdCodePhone = null;
    target.tvFindpwdGetCode = null;
    target.btnFindpwd = null;

    // Detaching the listeners removes the views' references to the listeners, which hold the
    // captured target activity.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    findPwdButtonView.setOnClickListener(null);
    findPwdButtonView = null;

    this.target = null;
  }
}
