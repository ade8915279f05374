/*
 * Binds a MessageDetailActivity by constructing a MessageDetailActivityUnbinder, which does the
 * binding and is returned for later unbinding.
 */
package com.renmetra.yzf.publicmodel.message;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageDetailActivity_ViewBinder implements ViewBinder<MessageDetailActivity> {
  @Override public Unbinder bind(Finder finder, MessageDetailActivity target, Object source) {
    return new MessageDetailActivityUnbinder<>(target, finder, source);
  }
}
