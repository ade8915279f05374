/*
 * Gives ButterKnife a WorkLogListPageUnbinder for the list page, which binds its views when it is
 * constructed.
 */
package com.renmetra.yzf.activity.index.worklog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkLogListPage_ViewBinder implements ViewBinder<WorkLogListPage> {
  @Override
  public Unbinder bind(Finder finder, WorkLogListPage target, Object source) {
    return new WorkLogListPageUnbinder<>(target, finder, source);
  }
}
