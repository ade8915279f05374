/*
 * ButterKnife ViewBinder hook for the company-choice screen: each call builds a new binding for
 * the target.
 */
package com.renmetra.yzf.publicmodel.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Lets ButterKnife.bind find ChooseCompanyActivity_ViewBinding for the company-choice screen.
 */
public final class ChooseCompanyActivity_ViewBinder implements ViewBinder<ChooseCompanyActivity> {
    @Override
    public Unbinder bind(Finder finder, ChooseCompanyActivity target, Object source) {
        // The returned binding is the Unbinder handed back to the caller.
        return new ChooseCompanyActivity_ViewBinding<>(target, finder, source);
    }
}
