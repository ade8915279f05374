/*
 * Serves as ButterKnife's ViewBinder for ChargeDetailFragment: bind simply delegates to
 * createUnbinder, which builds a ChargeDetailFragmentUnbinder that performs every view lookup in
 * its constructor.
 */
package com.renmetra.yzf.modelxwwy.charge.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChargeDetailFragment_ViewBinder implements ViewBinder<ChargeDetailFragment> {
    @Override
    public Unbinder bind(Finder finder, ChargeDetailFragment target, Object source) {
        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(Finder finder, ChargeDetailFragment target, Object source) {
        return new ChargeDetailFragmentUnbinder<>(target, finder, source);
    }

}
