/*
 * ButterKnife ViewBinder hook for the account-choice screen: each call builds a new binding for
 * the target.
 */
package com.renmetra.yzf.publicmodel.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Lets ButterKnife.bind find ChooseAccountActivity_ViewBinding for the account-choice screen.
 */
public final class ChooseAccountActivity_ViewBinder implements ViewBinder<ChooseAccountActivity> {
    @Override
    public Unbinder bind(Finder finder, ChooseAccountActivity target, Object source) {
        // The returned binding is the Unbinder handed back to the caller.
        return new ChooseAccountActivity_ViewBinding<>(target, finder, source);
    }
}
