/*
 * ButterKnife's hook for FinancialDetailFragment: it returns a new
 * FinancialDetailFragmentViewBinding built from the target, finder and source.
 */
package com.renmetra.yzf.modelxwwy.financial.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds a FinancialDetailFragment through FinancialDetailFragmentViewBinding.
 */
public final class FinancialDetailFragment_ViewBinder implements ViewBinder<FinancialDetailFragment> {
    @Override
    public Unbinder bind(Finder finder, FinancialDetailFragment target, Object source) {
        return new FinancialDetailFragmentViewBinding<>(target, finder, source);
    }
}
