/*
 * Entry point that ButterKnife's ViewBinder contract calls to bind a FpcyDetailActivity. bind
 * passes straight to createUnbinder, which builds a FpcyDetailActivityBinder; the returned
 * Unbinder is what later releases the views.
 */
package com.renmetra.yzf.activity.index.fpcy.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FpcyDetailActivity_ViewBinder implements ViewBinder<FpcyDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, FpcyDetailActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder( Finder finder, FpcyDetailActivity target, Object source) {
    return new FpcyDetailActivityBinder<FpcyDetailActivity>(target, finder, source);
  }
}
