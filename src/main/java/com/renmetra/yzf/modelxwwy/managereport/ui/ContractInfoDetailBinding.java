/*
 * Looks up the four header views of ContractInfoDetailActivity and stores them in the activity's
 * fields, then clears them on unbind. The layout must already be set on source when the
 * constructor runs, and unbind may run at most once.
 */
package com.renmetra.yzf.modelxwwy.managereport.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class ContractInfoDetailBinding<T extends ContractInfoDetailActivity> implements Unbinder {
  protected T target;

  public ContractInfoDetailBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type, so a layout change breaks binding at once.
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTextView'", TextView.class);
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", LinearLayout.class);
    target.tvContractDetailCorpName = finder.findRequiredViewAsType(source, R.id.tv_contract_detail_corp_name, "field 'tvContractDetailCorpName'", TextView.class);
    target.tvContractDetailCorpbm = finder.findRequiredViewAsType(source, R.id.tv_contract_detail_corpbm, "field 'tvContractDetailCorpbm'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.titleBar = null;
    target.tvContractDetailCorpName = null;
    target.tvContractDetailCorpbm = null;

    // Dropping the reference lets the activity be collected even if this binding object is kept.
    this.target = null;
  }
}
