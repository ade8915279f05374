/*
 * Supplies the Unbinder when MyComapnyListActivity is bound through ButterKnife.
 */
package com.renmetra.yzf.publicmodel.enterprise;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Lets ButterKnife.bind find MyComapnyListActivityUnbinder for the company activation list.
 */
public final class MyComapnyListActivity_ViewBinder implements ViewBinder<MyComapnyListActivity> {
    @Override
    public Unbinder bind(Finder finder, MyComapnyListActivity target, Object source) {
        // A new unbinder is made for each call, from target, finder and source.
        return new MyComapnyListActivityUnbinder<>(target, finder, source);
    }
}
