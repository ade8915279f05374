/*
 * Entry point that binds the contract fragment: bind forwards to bindFragment, which does every
 * view lookup in the new unbinder's constructor. It returns that unbinder so the caller can clear
 * the fields later.
 */
package com.renmetra.yzf.modelxwwy.managereport.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContractDetailFragment_ViewBinder implements ViewBinder<ContractDetailFragment> {
    @Override
    public Unbinder bind(Finder finder, final ContractDetailFragment target, Object source) {
        return bindFragment(finder, target, source);
    }

    public Unbinder bindFragment(Finder finder, final ContractDetailFragment target, Object source) {
        return new ContractDetailFragmentUnbinder<>(target, finder, source);
    }
}
