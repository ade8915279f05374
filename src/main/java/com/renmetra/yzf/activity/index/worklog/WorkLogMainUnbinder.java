/*
 * Binds the main work log screen's single title view into its field and clears it again on unbind,
 * which throws if the bindings were already released.
 */
package com.renmetra.yzf.activity.index.worklog;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class WorkLogMainUnbinder<T extends WorkLogMainActivity> implements Unbinder {
  protected T target;

  public WorkLogMainUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.titleTv = null;

    this.target = null;
  }
}
