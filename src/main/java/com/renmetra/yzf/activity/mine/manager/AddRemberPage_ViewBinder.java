/*
 * Binds an AddRemberPage. bind delegates to createBinding, which returns an AddRemberPageUnbinder
 * that does the view lookups when built and clears them on unbind.
 */
package com.renmetra.yzf.activity.mine.manager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddRemberPage_ViewBinder implements ViewBinder<AddRemberPage> {
  @Override
  public Unbinder bind(Finder finder, AddRemberPage target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, AddRemberPage activity, Object source) {
    return new AddRemberPageUnbinder<AddRemberPage>(activity, finder, source);
  }
}
