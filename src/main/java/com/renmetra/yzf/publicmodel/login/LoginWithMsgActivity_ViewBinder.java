/*
 * ButterKnife entry point for LoginWithMsgActivity. bind delegates to createUnbinder, which builds
 * a LoginWithMsgBinder over the target and source. That object is returned as the Unbinder the
 * caller keeps to release the bindings later.
 */
package com.renmetra.yzf.publicmodel.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginWithMsgActivity_ViewBinder implements ViewBinder<LoginWithMsgActivity> {
    public LoginWithMsgActivity_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, LoginWithMsgActivity target, Object source) {
        return this.createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(Finder finder, LoginWithMsgActivity target, Object source) {
        return new LoginWithMsgBinder(target, finder, source);
    }
}
