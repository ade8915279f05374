/*
 * Finds the fragment's ten views in source and writes them into the fragment's fields. It wires no
 * click listeners. unbind sets all ten fields to null and may run only once.
 */
package com.renmetra.yzf.activity.mine.kpinfo.fragment;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class KpInfoFragmentBinding<T extends KpInfoFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if its id is missing or has the wrong type, so the source view must contain
   * all ten ids.
   */
  public KpInfoFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // These writes go straight into the fields, which is why mChineseIv and scrollView are
    // package-visible rather than private in KpInfoFragment.
    target.mTvCorpName = finder.findRequiredViewAsType(source, R.id.tv_corp_name, "field 'mTvCorpName'", TextView.class);
    target.mTvShuihao = finder.findRequiredViewAsType(source, R.id.tv_shuihao, "field 'mTvShuihao'", TextView.class);
    target.mTvCorpAddr = finder.findRequiredViewAsType(source, R.id.tv_corp_addr, "field 'mTvCorpAddr'", TextView.class);
    target.mTvKpPhone = finder.findRequiredViewAsType(source, R.id.tv_kp_phone, "field 'mTvKpPhone'", TextView.class);
    target.mTvKhh = finder.findRequiredViewAsType(source, R.id.tv_khh, "field 'mTvKhh'", TextView.class);
    target.mTvKhAccount = finder.findRequiredViewAsType(source, R.id.tv_kh_account, "field 'mTvKhAccount'", TextView.class);
    target.mChineseIv = finder.findRequiredViewAsType(source, R.id.iv_chinese, "field 'mChineseIv'", ImageView.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.personalMobileEdit = finder.findRequiredViewAsType(source, R.id.personalMobileEdit, "field 'personalMobileEdit'", EditText.class);
    target.personalEmailEdit = finder.findRequiredViewAsType(source, R.id.personalEmailEdit, "field 'personalEmailEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The end of the first call clears target, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCorpName = null;
    target.mTvShuihao = null;
    target.mTvCorpAddr = null;
    target.mTvKpPhone = null;
    target.mTvKhh = null;
    target.mTvKhAccount = null;
    target.mChineseIv = null;
    target.scrollView = null;
    target.personalMobileEdit = null;
    target.personalEmailEdit = null;

    this.target = null;
  }
}
