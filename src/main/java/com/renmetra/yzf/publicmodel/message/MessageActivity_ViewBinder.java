/*
 * Binds a MessageActivity by creating a MessageActivityUnbinder, whose constructor does the
 * binding, and returns it so the caller can undo it.
 */
package com.renmetra.yzf.publicmodel.message;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageActivity_ViewBinder implements ViewBinder<MessageActivity> {
  @Override public Unbinder bind(Finder finder, MessageActivity target, Object source) {
    return new MessageActivityUnbinder<>(target, finder, source);
  }
}
