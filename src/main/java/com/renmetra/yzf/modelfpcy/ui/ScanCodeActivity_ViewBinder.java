/*
 * Each bind call builds a new ScanCodeActivityBinder from the target, finder and source as given,
 * and returns it as the Unbinder.
 */
package com.renmetra.yzf.modelfpcy.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Lets ButterKnife.bind find ScanCodeActivityBinder.
 */
public final class ScanCodeActivity_ViewBinder implements ViewBinder<ScanCodeActivity> {
    @Override
    public Unbinder bind(Finder finder, ScanCodeActivity target, Object source) {
        return new ScanCodeActivityBinder<>(target, finder, source);
    }
}
