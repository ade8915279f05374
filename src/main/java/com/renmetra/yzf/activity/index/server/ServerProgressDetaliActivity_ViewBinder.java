/*
 * Builds the view bindings for ServerProgressDetaliActivity: bind only forwards to createUnbinder,
 * which returns a ServerProgressDetaliUnbinder that assigns all nine views as soon as it is
 * constructed.
 */
package com.renmetra.yzf.activity.index.server;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ServerProgressDetaliActivity_ViewBinder implements ViewBinder<ServerProgressDetaliActivity> {
  @Override
  public Unbinder bind(Finder finder, ServerProgressDetaliActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ServerProgressDetaliActivity target, Object source) {
    return new ServerProgressDetaliUnbinder<>(target, finder, source);
  }
}
