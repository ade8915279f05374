/*
 * Assigns the title text, phone input and verify button of a FindPwdMobileActivity to its fields
 * by view id, using a lookup that requires each view to be present. unbind clears those fields
 * again. The constructor does all the binding, and unbind may run only once after it.
 */
package com.renmetra.yzf.publicmodel.login.findpwd;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class FindPwdMobileActivityBinding<T extends FindPwdMobileActivity> implements Unbinder {
  protected T target;

  public FindPwdMobileActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.ver_mobileEdit = finder.findRequiredViewAsType(source, R.id.phoneEdit, "field 'ver_mobileEdit'", EditText.class);
    target.ver_MobileBtn = finder.findRequiredViewAsType(source, R.id.vermobile_btn, "field 'ver_MobileBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws here because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.ver_mobileEdit = null;
    target.ver_MobileBtn = null;

    this.target = null;
  }
}
