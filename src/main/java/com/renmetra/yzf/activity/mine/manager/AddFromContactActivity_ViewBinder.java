/*
 * Binds an AddFromContactActivity. bind only delegates to createBinding, which builds an
 * AddFromContactActivityUnbinder; its constructor does the view lookups and its unbind later
 * clears them.
 */
package com.renmetra.yzf.activity.mine.manager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddFromContactActivity_ViewBinder implements ViewBinder<AddFromContactActivity> {
  @Override
  public Unbinder bind(Finder finder, AddFromContactActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, AddFromContactActivity activity, Object source) {
    return new AddFromContactActivityUnbinder<AddFromContactActivity>(activity, finder, source);
  }
}
