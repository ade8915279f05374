/*
 * ButterKnife entry point for BillReverseDetailActivity: bind delegates to bindActivity, which
 * binds immediately by constructing a DetailActivityUnbinder and returns it so the bindings can be
 * cleared later.
 */
package com.renmetra.yzf.activity.index.reverse_bill;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BillReverseDetailActivity_ViewBinder implements ViewBinder<BillReverseDetailActivity> {
    public BillReverseDetailActivity_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, BillReverseDetailActivity target, Object source) {
        return this.bindActivity(finder, target, source);
    }

    public Unbinder bindActivity(Finder finder, BillReverseDetailActivity target, Object source) {
        return new DetailActivityUnbinder(target, finder, source);
    }
}
