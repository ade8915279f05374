/*
 * Hooks DataReverseMainActivity into ButterKnife: bind hands off to bindActivity, which builds an
 * ActivityUnbinder that assigns the views at once and is returned for unbinding.
 */
package com.renmetra.yzf.activity.index.reverse_data;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DataReverseMainActivity_ViewBinder implements ViewBinder<DataReverseMainActivity> {
    @Override
    public Unbinder bind(Finder finder, DataReverseMainActivity target, Object source) {
        return bindActivity(finder, target, source);
    }

    public <T extends DataReverseMainActivity> Unbinder bindActivity(Finder finder, T target, Object source) {
        return new ActivityUnbinder<>(target, finder, source);
    }
}
