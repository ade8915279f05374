/*
 * Assigns the five views that ProxyDetailFragment declares with BindView when it is constructed,
 * and sets them all back to null on unbind. The fragment's showDetail, fillHeader and addItemView
 * write into these fields, so they work only between construction and unbind.
 */
package com.renmetra.yzf.modelxwwy.collectedandremitted.ui.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class ProxyDetailFragmentUnbinder<T extends ProxyDetailFragment> implements Unbinder {
  protected T target;

  public ProxyDetailFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type makes the binding fail
    // before the later fields are set.
    target.ivProxyDetailIcon = finder.findRequiredViewAsType(source, R.id.iv_proxy_detail_icon, "field 'ivProxyDetailIcon'", ImageView.class);
    target.tvProxyDetailCorpname = finder.findRequiredViewAsType(source, R.id.tv_proxy_detail_corpname, "field 'tvProxyDetailCorpname'", TextView.class);
    target.tvProxyDetailType = finder.findRequiredViewAsType(source, R.id.tv_proxy_detail_type, "field 'tvProxyDetailType'", TextView.class);
    target.tvProxyDetailAllmoney = finder.findRequiredViewAsType(source, R.id.tv_proxy_detail_allmoney, "field 'tvProxyDetailAllmoney'", TextView.class);
    target.llDetailLayout = finder.findRequiredViewAsType(source, R.id.ll_detail_layout, "field 'llDetailLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a second unbind throws here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivProxyDetailIcon = null;
    target.tvProxyDetailCorpname = null;
    target.tvProxyDetailType = null;
    target.tvProxyDetailAllmoney = null;
    target.llDetailLayout = null;

    this.target = null;
  }
}
