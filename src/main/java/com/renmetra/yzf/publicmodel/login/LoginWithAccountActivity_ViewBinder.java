/*
 * ButterKnife ViewBinder hook for the account-login screen: each call returns a new
 * LoginWithAccountBinder, which serves as the Unbinder.
 */
package com.renmetra.yzf.publicmodel.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Lets ButterKnife.bind find LoginWithAccountBinder for the account-login screen.
 */
public final class LoginWithAccountActivity_ViewBinder implements ViewBinder<LoginWithAccountActivity> {
    @Override
    public Unbinder bind(Finder finder, LoginWithAccountActivity target, Object source) {
        return new LoginWithAccountBinder<>(target, finder, source);
    }
}
