/*
 * Binds a ChatActivity by building a ChatActivityUnbinder, which does the view lookups at once and
 * is returned for unbinding later.
 */
package com.renmetra.yzf.activity.msg.chat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatActivity_ViewBinder implements ViewBinder<ChatActivity> {
  @Override public Unbinder bind(Finder finder, ChatActivity target, Object source) {
    return new ChatActivityUnbinder<>(target, finder, source);
  }
}
