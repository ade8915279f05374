/*
 * Implements ButterKnife's ViewBinder for HistoryListItem: bind delegates to createUnbinder, whose
 * new HistoryListItemUnbinder does every view lookup in its constructor.
 */
package com.renmetra.yzf.modelfpcy.item;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HistoryListItem_ViewBinder implements ViewBinder<HistoryListItem> {
  @Override
  public Unbinder bind(Finder finder, HistoryListItem target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, HistoryListItem target, Object source) {
    return new HistoryListItemUnbinder<>(target, finder, source);
  }
}
