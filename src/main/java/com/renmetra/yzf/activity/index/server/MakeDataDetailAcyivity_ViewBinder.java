/*
 * Builds the view bindings for MakeDataDetailAcyivity: bind only forwards to createUnbinder, which
 * returns a MakeDataDetailUnbinder whose constructor assigns the views at once.
 */
package com.renmetra.yzf.activity.index.server;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class MakeDataDetailAcyivity_ViewBinder implements ViewBinder<MakeDataDetailAcyivity> {
  @Override
  public Unbinder bind(Finder finder, MakeDataDetailAcyivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, MakeDataDetailAcyivity target, Object source) {
    return new MakeDataDetailUnbinder<>(target, finder, source);
  }
}
