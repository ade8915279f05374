/*
 * Looks up five views by resource id, including a SmartRefreshLayout, and stores them on a
 * CompanyListActivity_ instance. Every lookup runs in the constructor, so the views must already
 * exist in source when it is created. unbind nulls the fields and its own reference, so it can run
 * only once.
 */
package com.renmetra.yzf.publicmodel.enterprise;

import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CompanyListActivityUnbinder<T extends CompanyListActivity_> implements Unbinder {
    protected T target;

    public CompanyListActivityUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class, and the
        // quoted text names the field in that error.
        target.titleTextView = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTextView'", TextView.class);
        target.selectCompanyListView = finder.findRequiredViewAsType(source, R.id.select_listView, "field 'selectCompanyListView'", ListView.class);
        target.smartrefresh = finder.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
        target.commonLayout = finder.findRequiredViewAsType(source, R.id.common_layout, "field 'commonLayout'", RelativeLayout.class);
        target.addCompanyTv = finder.findRequiredViewAsType(source, R.id.add_company_tv, "field 'addCompanyTv'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.titleTextView = null;
        target.selectCompanyListView = null;
        target.smartrefresh = null;
        target.commonLayout = null;
        target.addCompanyTv = null;

        this.target = null;
    }
}
