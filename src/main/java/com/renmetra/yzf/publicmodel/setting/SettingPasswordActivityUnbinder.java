/*
 * Fills the four view fields of SettingPasswordActivity from the layout when bound and nulls them
 * on unbind. The activity must not use these views once unbind has run.
 */
package com.renmetra.yzf.publicmodel.setting;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

/**
 * Only fills view fields. The commit listener is set in initView, so unbind has no
 * listener to clear.
 */
public class SettingPasswordActivityUnbinder<T extends SettingPasswordActivity> implements Unbinder {
  protected T target;

  public SettingPasswordActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    target.new1PasswordEdit = finder.findRequiredViewAsType(source, R.id.new1_password_edit, "field 'new1PasswordEdit'", EditText.class);
    target.new2PasswordEdit = finder.findRequiredViewAsType(source, R.id.new2_password_edit, "field 'new2PasswordEdit'", EditText.class);
    // Throws at bind time if commitBtn is missing or is not a TextView, before initView tries to
    // set its listener.
    target.commitBtn = finder.findRequiredViewAsType(source, R.id.commitBtn, "field 'commitBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.titleTv = null;
    target.new1PasswordEdit = null;
    target.new2PasswordEdit = null;
    target.commitBtn = null;

    this.target = null;
  }
}
