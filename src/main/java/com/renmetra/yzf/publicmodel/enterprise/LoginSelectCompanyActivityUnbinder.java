/*
 * Binds four views of a LoginSelectCompanyActivity_ in the constructor and releases them in
 * unbind: a TextView, a ListView, a RelativeLayout named states and a SmartRefreshLayout. No
 * listeners are attached here, so unbinding only nulls the fields and then this.target, after
 * which a further unbind throws.
 */
package com.renmetra.yzf.publicmodel.enterprise;

import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LoginSelectCompanyActivityUnbinder<T extends LoginSelectCompanyActivity_> implements Unbinder {
    protected T target;

    public LoginSelectCompanyActivityUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.titleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.selectComListView = finder.findRequiredViewAsType(source, R.id.select_company_listView, "field 'selectComListView'", ListView.class);
        target.states = finder.findRequiredViewAsType(source, R.id.states, "field 'states'", RelativeLayout.class);
        target.smartrefresh = finder.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // this.target is the binder's only state, so a null value is how an earlier unbind is
        // detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.titleTv = null;
        target.selectComListView = null;
        target.states = null;
        target.smartrefresh = null;

        this.target = null;
    }
}
