package com.renmetra.yzf.publicmodel.login.findpwd;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Lets ButterKnife.bind find FindPwdMsgCodeActivityBinding.
 */
public final class FindPwdMsgCodeActivity_ViewBinder implements ViewBinder<FindPwdMsgCodeActivity> {
    @Override
    public Unbinder bind(Finder finder, FindPwdMsgCodeActivity target, Object source) {
        return new FindPwdMsgCodeActivityBinding<>(target, finder, source);
    }
}
