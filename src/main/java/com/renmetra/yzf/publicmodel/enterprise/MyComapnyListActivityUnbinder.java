/*
 * Binds eight views of a MyComapnyListActivity, covering the title bar, list, search row, state
 * row and refresh layout, and releases them in unbind. Lookups run in order inside the
 * constructor, and the first missing or mistyped view throws, leaving target partly filled. unbind
 * can run only once: it nulls every field it set and then its own reference.
 */
package com.renmetra.yzf.publicmodel.enterprise;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyComapnyListActivityUnbinder<T extends MyComapnyListActivity> implements Unbinder {
    protected T target;

    public MyComapnyListActivityUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.titleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.rightBtn = finder.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
        // The field name and the id differ here: selectComListView is read from
        // active_company_listView, so renaming either side must keep this pairing.
        target.selectComListView = finder.findRequiredViewAsType(source, R.id.active_company_listView, "field 'selectComListView'", ListView.class);
        target.rightImg = finder.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
        // taskSearchEditText is typed as TextView, so any TextView subclass, EditText included,
        // passes the cast.
        target.taskSearchEditText = finder.findRequiredViewAsType(source, R.id.taskSearchEditText, "field 'taskSearchEditText'", TextView.class);
        target.commonLayoutRlSearch = finder.findRequiredViewAsType(source, R.id.common_layout_rl_search, "field 'commonLayoutRlSearch'", RelativeLayout.class);
        target.linState = finder.findRequiredViewAsType(source, R.id.lin_state, "field 'linState'", LinearLayout.class);
        target.smartrefresh = finder.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.titleTv = null;
        target.rightBtn = null;
        target.selectComListView = null;
        target.rightImg = null;
        target.taskSearchEditText = null;
        target.commonLayoutRlSearch = null;
        target.linState = null;
        target.smartrefresh = null;

        this.target = null;
    }
}
