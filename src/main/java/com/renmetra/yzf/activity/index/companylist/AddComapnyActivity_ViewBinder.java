/*
 * Butter Knife entry point for AddComapnyActivity: bind puts the target, finder and source into a
 * new AddCompanyActivityUnbinder and returns it.
 */
package com.renmetra.yzf.activity.index.companylist;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddComapnyActivity_ViewBinder implements ViewBinder<AddComapnyActivity> {
    @Override
    public Unbinder bind(Finder finder, AddComapnyActivity target, Object source) {
        return new AddCompanyActivityUnbinder<>(target, finder, source);
    }
}
