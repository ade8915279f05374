/*
 * Supplies the ViewBinder that ButterKnife.bind in EmpWorkItem reaches. Its bind method does all
 * the view lookups at once by building an EmpWorkItemUnbinder, then returns it for later clearing.
 */
package com.renmetra.yzf.modelxwwy.bookkeepwork.item;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmpWorkItem_ViewBinder implements ViewBinder<EmpWorkItem> {
  @Override
  public Unbinder bind(Finder finder, EmpWorkItem target, Object source) {
    return new EmpWorkItemUnbinder<>(target, finder, source);
  }
}
