/*
 * Builds the view bindings for ServerProgressActivity: bind only forwards to createUnbinder, which
 * returns a ServerProgressUnbinder that assigns the title, list and refresh layout when it is
 * constructed.
 */
package com.renmetra.yzf.activity.index.server;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ServerProgressActivity_ViewBinder implements ViewBinder<ServerProgressActivity> {
  @Override
  public Unbinder bind(Finder finder, ServerProgressActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ServerProgressActivity target, Object source) {
    return new ServerProgressUnbinder<>(target, finder, source);
  }
}
