package com.renmetra.yzf.publicmodel.login.findpwd;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Lets ButterKnife.bind find NoBindMobileActivityBinding.
 */
public final class NoBindMobileActivity_ViewBinder implements ViewBinder<NoBindMobileActivity> {
    @Override
    public Unbinder bind(Finder finder, NoBindMobileActivity target, Object source) {
        return new NoBindMobileActivityBinding<>(target, finder, source);
    }
}
