/*
 * ButterKnife entry point for BillReverseListActivity: bind delegates to bindActivity, which binds
 * immediately by constructing a ListActivityUnbinder and returns it so the bindings and click
 * listener can be cleared later.
 */
package com.renmetra.yzf.activity.index.reverse_bill;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BillReverseListActivity_ViewBinder implements ViewBinder<BillReverseListActivity> {
    public BillReverseListActivity_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, BillReverseListActivity target, Object source) {
        return this.bindActivity(finder, target, source);
    }

    public Unbinder bindActivity(Finder finder, BillReverseListActivity target, Object source) {
        return new ListActivityUnbinder(target, finder, source);
    }
}
