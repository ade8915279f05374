/*
 * Implements ButterKnife's ViewBinder for HistoryListItem. bind only delegates to bindItem, which
 * returns a HistoryListItemUnbinder whose constructor has already filled every view field.
 */
package com.renmetra.yzf.activity.index.fpcy.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HistoryListItem_ViewBinder implements ViewBinder<HistoryListItem> {
    @Override
    public Unbinder bind(Finder finder, HistoryListItem target, Object source) {
        return bindItem(finder, target, source);
    }

    public Unbinder bindItem(Finder finder, HistoryListItem target, Object source) {
        return new HistoryListItemUnbinder<>(target, finder, source);
    }
}
