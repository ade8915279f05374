/*
 * Connects OrgEvaluateActivity to ButterKnife: bind returns a new OrgEvaluateViewUnbinder made
 * from the target, finder and source for each call.
 */
package com.renmetra.yzf.activity.index.org;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrgEvaluateActivity_ViewBinder implements ViewBinder<OrgEvaluateActivity> {
    @Override
    public Unbinder bind(Finder finder, OrgEvaluateActivity target, Object source) {
        return new OrgEvaluateViewUnbinder<>(target, finder, source);
    }
}
