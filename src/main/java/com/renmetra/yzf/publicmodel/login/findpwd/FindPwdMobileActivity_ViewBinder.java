package com.renmetra.yzf.publicmodel.login.findpwd;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Lets ButterKnife.bind find FindPwdMobileActivityBinding.
 */
public final class FindPwdMobileActivity_ViewBinder implements ViewBinder<FindPwdMobileActivity> {
    @Override
    public Unbinder bind(Finder finder, FindPwdMobileActivity target, Object source) {
        return new FindPwdMobileActivityBinding<>(target, finder, source);
    }
}
