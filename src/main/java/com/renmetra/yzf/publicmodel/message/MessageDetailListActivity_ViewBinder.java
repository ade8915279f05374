/*
 * Binds a MessageDetailListActivity by creating a MessageDetailListActivityUnbinder, whose
 * constructor does the binding and which is returned for unbinding.
 */
package com.renmetra.yzf.publicmodel.message;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageDetailListActivity_ViewBinder implements ViewBinder<MessageDetailListActivity> {
  @Override public Unbinder bind(Finder finder, MessageDetailListActivity target, Object source) {
    return new MessageDetailListActivityUnbinder<>(target, finder, source);
  }
}
