/*
 * Binds a record-list view holder by passing the holder, finder and source to
 * RecordViewHolderUnbinder, whose constructor fills the holder's view fields and which is returned
 * for later unbinding.
 */
package com.renmetra.yzf.activity.index.piaoju.progress.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PJprogressRecordAdapter$MyViewHolder_ViewBinder
  implements ViewBinder<PJprogressRecordAdapter.MyViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, PJprogressRecordAdapter.MyViewHolder holder, Object source)
  {
    return new RecordViewHolderUnbinder<>(holder, finder, source);
  }
}
