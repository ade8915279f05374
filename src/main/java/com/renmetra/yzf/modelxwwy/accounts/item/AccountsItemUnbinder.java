/*
 * Connects an AccountsItem to the views of one inflated row and disconnects it again. The
 * constructor looks up each view by id and assigns it to the item's field, failing if a required
 * view is missing. It also wires the remind text to AccountsItem.remind through a debouncing
 * listener. unbind reverses this: it nulls every field, detaches that listener and clears its own
 * references, so it may be called only once.
 */
package com.renmetra.yzf.modelxwwy.accounts.item;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class AccountsItemUnbinder<T extends AccountsItem>
        implements Unbinder {

    protected T target;
    /**
     * Holds the remind view, the only view given a listener here, so unbind can detach it.
     */
    private View rootView;

    public AccountsItemUnbinder(final T target, Finder finder, Object source) {
        this.target = target;
        target.company = finder.findRequiredViewAsType(source, R.id.accounts_list_item_company, "field 'company'", TextView.class);
        target.enterpriseType = finder.findRequiredViewAsType(source, R.id.accounts_list_enterprise_type, "field 'enterpriseType'", CheckBox.class);

        target.date = finder.findRequiredViewAsType(source, R.id.accounts_list_item_date, "field 'date'", TextView.class);
        target.ctime = finder.findRequiredViewAsType(source, R.id.accounts_list_item_ctime, "field 'ctime'", TextView.class);
        target.state = finder.findRequiredViewAsType(source, R.id.accounts_list_item_state, "field 'state'", TextView.class);
        View view;
        // Looked up once and used both for the field and for the click handler, hence the combined
        // description in the missing-view error.
        view = finder.findRequiredView(source, R.id.accounts_list_item_remind, "field 'remind' and method 'remind'");
        target.remind = finder.castView(view, R.id.accounts_list_item_remind, "field 'remind'", TextView.class);
        rootView = view;
        // ButterKnife's debouncing listener ignores further taps until the main thread runs the
        // reset it posts after a click, so a quick double tap calls remind once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.remind(p0);
            }
        });

        target.accountsListItemNameLl = finder.findRequiredViewAsType(source, R.id.accounts_list_item_name_ll, "field 'accountsListItemNameLl'", RelativeLayout.class);
        target.accountsListItem = finder.findRequiredViewAsType(source, R.id.accounts_list_item, "field 'accountsListItem'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; a second call throws here instead of
        // dereferencing the cleared rootView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.company = null;
        target.enterpriseType = null;
        target.date = null;
        target.ctime = null;
        target.state = null;
        target.remind = null;
        target.accountsListItemNameLl = null;
        target.accountsListItem = null;
        rootView.setOnClickListener(null);
        rootView = null;
        this.target = null;
    }

}
