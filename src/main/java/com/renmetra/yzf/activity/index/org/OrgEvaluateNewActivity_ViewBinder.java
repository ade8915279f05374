/*
 * Connects OrgEvaluateNewActivity to ButterKnife: bind returns a new OrgEvaluateNewViewUnbinder
 * made from the target, finder and source for each call.
 */
package com.renmetra.yzf.activity.index.org;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrgEvaluateNewActivity_ViewBinder implements ViewBinder<OrgEvaluateNewActivity> {
    @Override
    public Unbinder bind(Finder finder, OrgEvaluateNewActivity target, Object source) {
        return new OrgEvaluateNewViewUnbinder<>(target, finder, source);
    }
}
