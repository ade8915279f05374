/*
 * Implements ButterKnife's ViewBinder for PersonalServerFragment: each bind call returns a new
 * PersonalServerFragmentUnbinder, and the fragment releases it in onDestroyView.
 */
package com.renmetra.yzf.activity.personal.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Lets ButterKnife.bind find PersonalServerFragmentUnbinder for the service tab.
 */
public final class PersonalServerFragment_ViewBinder implements ViewBinder<PersonalServerFragment> {
    @Override
    public Unbinder bind(Finder finder, PersonalServerFragment target, Object source) {
        return new PersonalServerFragmentUnbinder<>(target, finder, source);
    }
}
