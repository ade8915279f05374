/*
 * Gives ButterKnife a binder for MsgDataInfoActivity; each bind call returns a new
 * MsgDataInfoActivityUnbinder, which looks up the views as it is built.
 */
package com.renmetra.yzf.activity.index.reverse_data.msg;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MsgDataInfoActivity_ViewBinder implements ViewBinder<MsgDataInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, MsgDataInfoActivity target, Object source) {
    return new MsgDataInfoActivityUnbinder<>(target, finder, source);
  }
}
