/*
 * Gives ButterKnife the binding for SearchCompanyActivity: bind does all the view lookups by
 * constructing the unbinder and returns it for a later unbind call.
 */
package com.renmetra.yzf.activity.index.companylist;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchCompanyActivity_ViewBinder implements ViewBinder<SearchCompanyActivity> {
    @Override
    public Unbinder bind(Finder finder, SearchCompanyActivity target, Object source) {
        return new SearchCompanyActivityUnbinder<>(target, finder, source);
    }
}
