/*
 * Fills the five view fields of ChangePassWordPage from the layout and nulls them again on unbind.
 * The page must not touch these views after unbind, because they will be null.
 */
package com.renmetra.yzf.publicmodel.setting;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

/**
 * Only fills view fields. The commit click listener is set in initView, not here.
 */
public class ChangePassWordPageUnbinder<T extends ChangePassWordPage> implements Unbinder {
  protected T target;

  public ChangePassWordPageUnbinder(T target, Finder finder, Object source) {
    this.target = target;
    // The lookup order does not matter. Each findRequiredViewAsType throws if its id is absent or
    // the view has the wrong type.
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.new1PasswordEdit = finder.findRequiredViewAsType(source, R.id.new1_password_edit, "field 'new1PasswordEdit'", EditText.class);
    target.new2PasswordEdit = finder.findRequiredViewAsType(source, R.id.new2_password_edit, "field 'new2PasswordEdit'", EditText.class);
    target.commitBtn = finder.findRequiredViewAsType(source, R.id.commitBtn, "field 'commitBtn'", TextView.class);
    target.oldPasswordEdit = finder.findRequiredViewAsType(source, R.id.old_password_edit, "field 'oldPasswordEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This makes unbind single-use. After the first call, target is null and any further call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.titleTextView = null;
    target.new1PasswordEdit = null;
    target.new2PasswordEdit = null;
    target.commitBtn = null;
    target.oldPasswordEdit = null;

    this.target = null;
  }
}
