/*
 * Supplies ButterKnife with a WorkLogMainUnbinder, which binds the main screen's title view when
 * it is constructed.
 */
package com.renmetra.yzf.activity.index.worklog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkLogMainActivity_ViewBinder implements ViewBinder<WorkLogMainActivity> {
  @Override
  public Unbinder bind(Finder finder, WorkLogMainActivity target, Object source) {
    return new WorkLogMainUnbinder<>(target, finder, source);
  }
}
