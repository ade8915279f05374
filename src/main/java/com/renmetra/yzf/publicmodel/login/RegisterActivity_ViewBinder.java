/*
 * ButterKnife entry point for RegisterActivity. bind forwards to createUnbinder, which constructs
 * a RegisterBinder for the target and source and returns it as the Unbinder used later to release
 * the bindings.
 */
package com.renmetra.yzf.publicmodel.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterActivity_ViewBinder implements ViewBinder<RegisterActivity> {
    public RegisterActivity_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, RegisterActivity target, Object source) {
        return this.createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(Finder finder, RegisterActivity target, Object source) {
        return new RegisterBinder(target, finder, source);
    }
}
