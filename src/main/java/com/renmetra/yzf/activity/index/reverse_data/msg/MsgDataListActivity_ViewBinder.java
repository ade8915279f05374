/*
 * Gives ButterKnife a binder for MsgDataListActivity; each bind call returns a new
 * MsgDataListActivityUnbinder built from the target, finder and source.
 */
package com.renmetra.yzf.activity.index.reverse_data.msg;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MsgDataListActivity_ViewBinder implements ViewBinder<MsgDataListActivity> {
  @Override
  public Unbinder bind(Finder finder, MsgDataListActivity target, Object source) {
    return new MsgDataListActivityUnbinder<>(target, finder, source);
  }
}
