/*
 * Entry point used by Butter Knife for BindPhoneNumActivity. bind simply delegates to
 * bindActivity, which builds a BindPhoneNumUnbinder that performs all view lookups and click
 * wiring.
 */
package com.renmetra.yzf.publicmodel.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BindPhoneNumActivity_ViewBinder implements ViewBinder<BindPhoneNumActivity> {
    @Override
    public Unbinder bind(Finder finder, BindPhoneNumActivity target, Object source) {
        return bindActivity(finder, target, source);
    }

    public Unbinder bindActivity(Finder finder, BindPhoneNumActivity target, Object source) {
        return new BindPhoneNumUnbinder<>(target, finder, source);
    }
}
