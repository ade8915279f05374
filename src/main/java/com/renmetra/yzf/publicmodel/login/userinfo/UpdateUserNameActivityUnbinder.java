/*
 * Binds UpdateUserNameActivity's title, confirm button and name field to views found in source.
 * Taps on the confirm button pass through a debouncing listener to the no-argument onViewClicked.
 * unbind nulls those fields, detaches the listener and clears target, and a second call throws.
 */
package com.renmetra.yzf.publicmodel.login.userinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

@SuppressWarnings("all")
public class UpdateUserNameActivityUnbinder<T extends UpdateUserNameActivity> implements Unbinder {
  protected T target;

  /**
   * Retained so unbind can detach the listener from the same view it was set on.
   */
  private View viewRightBtn;

  public UpdateUserNameActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleTextView = finder.findRequiredViewAsType(source, R.id.title_textView, "field 'titleTextView'", TextView.class);
    // The description names both the field and the method, so a missing view is reported against
    // both.
    viewRightBtn = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onViewClicked'");
    target.rightBtn = finder.castView(viewRightBtn, R.id.right_btn, "field 'rightBtn'", TextView.class);
    viewRightBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    target.userNameEdit = finder.findRequiredViewAsType(source, R.id.userNameEdit, "field 'userNameEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.rightBtn = null;
    target.userNameEdit = null;

    viewRightBtn.setOnClickListener(null);
    viewRightBtn = null;

    this.target = null;
  }
}
