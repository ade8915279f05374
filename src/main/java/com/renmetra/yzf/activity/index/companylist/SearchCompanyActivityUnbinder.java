/*
 * Fills SearchCompanyActivity's five bound view fields from its layout and clears them again on
 * unbind. Each view is looked up as required by id and type through the Finder, so a missing or
 * mistyped view fails construction. unbind nulls the same fields and the stored target, and a
 * second unbind then throws IllegalStateException.
 */
package com.renmetra.yzf.activity.index.companylist;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchCompanyActivityUnbinder<T extends SearchCompanyActivity> implements Unbinder {
  protected T target;

  public SearchCompanyActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.etCommonSearch = finder.findRequiredViewAsType(source, R.id.et_common_search, "field 'etCommonSearch'", EditText.class);
    target.ivCommonSearchDelete = finder.findRequiredViewAsType(source, R.id.iv_common_search_delete, "field 'ivCommonSearchDelete'", ImageView.class);
    target.tvCommonSearchTo = finder.findRequiredViewAsType(source, R.id.tv_common_search_to, "field 'tvCommonSearchTo'", TextView.class);
    target.activeCompanyListView = finder.findRequiredViewAsType(source, R.id.active_company_listView, "field 'activeCompanyListView'", ListView.class);
    target.smartrefresh = finder.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etCommonSearch = null;
    target.ivCommonSearchDelete = null;
    target.tvCommonSearchTo = null;
    target.activeCompanyListView = null;
    target.smartrefresh = null;

    // Dropping the target is what lets the null check above detect a repeated unbind.
    this.target = null;
  }
}
