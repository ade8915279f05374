/*
 * A ButterKnife view binder for SelectReceiverActivity; bind returns a SelectReceiverUnbinder
 * built from the target, finder and source.
 */
package com.renmetra.yzf.activity.index.worklog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectReceiverActivity_ViewBinder
implements ViewBinder<SelectReceiverActivity>
{

    public SelectReceiverActivity_ViewBinder()
    {
    }

    @Override
    public Unbinder bind(Finder finder, SelectReceiverActivity target, Object source)
    {
        // Each bind call builds a new unbinder.
        return new SelectReceiverUnbinder<>(target, finder, source);
    }

}
