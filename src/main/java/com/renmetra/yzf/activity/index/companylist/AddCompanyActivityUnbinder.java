/*
 * Binds seven views of AddComapnyActivity's layout into its fields and releases them again. The
 * constructor looks up each view by id in the given source through the Finder, checks its type and
 * writes it straight into the target's field. unbind sets the same fields back to null and drops
 * the target, so the views are usable only between the two calls.
 */
package com.renmetra.yzf.activity.index.companylist;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class AddCompanyActivityUnbinder<T extends AddComapnyActivity> implements Unbinder {
  protected T target;

  public AddCompanyActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails here, and the
    // failure message shows the quoted field name.
    target.titleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.right_text, "field 'rightBtn'", TextView.class);
    target.selectComListView = finder.findRequiredViewAsType(source, R.id.active_company_listView, "field 'selectComListView'", ListView.class);
    target.rightImg = finder.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.taskSearchEditText = finder.findRequiredViewAsType(source, R.id.taskSearchEditText, "field 'taskSearchEditText'", TextView.class);
    target.commonLayoutRlSearch = finder.findRequiredViewAsType(source, R.id.common_layout_rl_search, "field 'commonLayoutRlSearch'", RelativeLayout.class);
    target.linState = finder.findRequiredViewAsType(source, R.id.lin_state, "field 'linState'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws instead of passing silently, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.rightBtn = null;
    target.selectComListView = null;
    target.rightImg = null;
    target.taskSearchEditText = null;
    target.commonLayoutRlSearch = null;
    target.linState = null;

    this.target = null;
  }
}
