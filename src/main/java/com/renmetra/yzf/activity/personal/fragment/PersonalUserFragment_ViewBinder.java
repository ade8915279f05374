package com.renmetra.yzf.activity.personal.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Lets ButterKnife.bind find PersonalUserFragmentUnbinder for the user tab (and for
 * BusinessUserFragment, which has no binder of its own).
 */
public final class PersonalUserFragment_ViewBinder implements ViewBinder<PersonalUserFragment> {
    @Override
    public Unbinder bind(Finder finder, PersonalUserFragment target, Object source) {
        return new PersonalUserFragmentUnbinder<>(target, finder, source);
    }
}
