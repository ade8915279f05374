/*
 * Fills the four view fields of an IndustrySearchActivity from the source when constructed, and
 * nulls them again on unbind. Each lookup is required, and the quoted field name identifies which
 * binding failed.
 */
package com.renmetra.yzf.publicmodel.enterprise.modify.list;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

/**
 * 绑定搜索界面中的控件
 */
public class IndustrySearchActivityUnbinder<T extends IndustrySearchActivity> implements Unbinder {
    protected T target;

    public IndustrySearchActivityUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        target.finishBtn = finder.findRequiredViewAsType(source, R.id.common_search_finish, "field 'finishBtn'", TextView.class);
        target.searchIndustryLayout = finder.findRequiredViewAsType(source, R.id.searchIndustryLayout, "field 'searchIndustryLayout'", LinearLayout.class);
        target.searchListView = finder.findRequiredViewAsType(source, R.id.common_search_listView, "field 'searchListView'", ListView.class);
        target.searchEdit = finder.findRequiredViewAsType(source, R.id.common_search_edit, "field 'searchEdit'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end of unbind, so a second call throws here instead of
        // passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.finishBtn = null;
        target.searchIndustryLayout = null;
        target.searchListView = null;
        target.searchEdit = null;
        this.target = null;
    }
}
