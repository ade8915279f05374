/*
 * Entry point ButterKnife uses for AccountsItem: bind hands the target and its view source to
 * bindItem, which returns a new AccountsItemUnbinder that performs the lookups and can later undo
 * them.
 */
package com.renmetra.yzf.modelxwwy.accounts.item;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccountsItem_ViewBinder implements ViewBinder<AccountsItem> {

    @Override
    public Unbinder bind(Finder finder, AccountsItem target, Object source) {
        return bindItem(finder, target, source);
    }

    public Unbinder bindItem(Finder finder, AccountsItem target, Object source) {
        return new AccountsItemUnbinder<>(target, finder, source);
    }
}
