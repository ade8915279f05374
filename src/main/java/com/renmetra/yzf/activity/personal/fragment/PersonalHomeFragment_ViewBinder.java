package com.renmetra.yzf.activity.personal.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Lets ButterKnife.bind find PersonalHomeFragmentUnbinder for the home tab (and for
 * BusinessHomeFragment, which has no binder of its own).
 */
public final class PersonalHomeFragment_ViewBinder implements ViewBinder<PersonalHomeFragment> {
    @Override
    public Unbinder bind(Finder finder, PersonalHomeFragment target, Object source) {
        return new PersonalHomeFragmentUnbinder<>(target, finder, source);
    }
}
