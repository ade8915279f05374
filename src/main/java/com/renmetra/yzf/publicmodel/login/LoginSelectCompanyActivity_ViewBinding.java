/*
 * Binds the title text, company list and status layout of a LoginSelectCompanyActivity_ into its
 * fields. unbind clears them again. No click listeners are attached, so unbinding only nulls those
 * three fields and then target.
 */
package com.renmetra.yzf.publicmodel.login;

import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.renmetra.yzf.publicmodel.enterprise.LoginSelectCompanyActivity_;

public class LoginSelectCompanyActivity_ViewBinding<T extends LoginSelectCompanyActivity_> implements Unbinder {
    protected T target;

    public LoginSelectCompanyActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup throws at bind time, using the quoted field name, if its id is missing or
        // has another view type.
        target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
        target.selectComListView = finder.findRequiredViewAsType(source, R.id.select_company_listView, "field 'selectComListView'", ListView.class);
        target.states = finder.findRequiredViewAsType(source, R.id.states, "field 'states'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The first unbind clears target, so a repeated call fails here instead of nulling fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleTv = null;
        target.selectComListView = null;
        target.states = null;

        this.target = null;
    }
}
