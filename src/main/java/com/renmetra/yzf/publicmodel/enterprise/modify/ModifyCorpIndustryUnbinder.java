/*
 * Fills the six bound view fields of a ModifyCorpIndustryActivity when constructed and clears them
 * on unbind. The constructor looks up each view by id with findRequiredViewAsType, which requires
 * the view to be present and of the given type. unbind nulls the same six fields, then drops its
 * own target reference.
 */
package com.renmetra.yzf.publicmodel.enterprise.modify;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.renmetra.yzf.view.PullRefreshListView;

public class ModifyCorpIndustryUnbinder<T extends ModifyCorpIndustryActivity> implements Unbinder {
  protected T target;

  public ModifyCorpIndustryUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.corpIndustryListView = finder.findRequiredViewAsType(source, R.id.corp_industryListView, "field 'corpIndustryListView'", ListView.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.saveBtn = finder.findRequiredViewAsType(source, R.id.saveBtn, "field 'saveBtn'", TextView.class);
    target.searchPanel = finder.findRequiredViewAsType(source, R.id.searchPanel, "field 'searchPanel'", LinearLayout.class);
    target.industryLayout = finder.findRequiredViewAsType(source, R.id.industryLayout, "field 'industryLayout'", LinearLayout.class);
    target.mPullRefreshListView = finder.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'mPullRefreshListView'", PullRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After one unbind, target is null, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.corpIndustryListView = null;
    target.titleTv = null;
    target.saveBtn = null;
    target.searchPanel = null;
    target.industryLayout = null;
    target.mPullRefreshListView = null;

    this.target = null;
  }
}
