/*
 * Supplies the Unbinder when LoginSelectCompanyActivity_ is bound through ButterKnife.
 */
package com.renmetra.yzf.publicmodel.enterprise;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Lets ButterKnife.bind find LoginSelectCompanyActivityUnbinder for LoginSelectCompanyActivity_.
 */
public final class LoginSelectCompanyActivity__ViewBinder implements ViewBinder<LoginSelectCompanyActivity_> {
    @Override
    public Unbinder bind(Finder finder, LoginSelectCompanyActivity_ target, Object source) {
        // The unbinder class name has no trailing underscore, yet it takes the underscored
        // activity as its target.
        return new LoginSelectCompanyActivityUnbinder<>(target, finder, source);
    }
}
