/*
 * Binds a MessageH5Activity by creating a MessageH5ActivityUnbinder, which does the binding and is
 * returned for later unbinding.
 */
package com.renmetra.yzf.publicmodel.message;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageH5Activity_ViewBinder implements ViewBinder<MessageH5Activity> {
  @Override public Unbinder bind(Finder finder, MessageH5Activity target, Object source) {
    return new MessageH5ActivityUnbinder<>(target, finder, source);
  }
}
