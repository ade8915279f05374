/*
 * Puts the detail screen's views into fields of a KpDetailActivity, and later clears those fields.
 * The constructor looks up each view by resource id in the given source through the Finder and
 * casts it to the field's type. A view that cannot be found makes the lookup fail, and the error
 * message carries the quoted field description. unbind reverses the constructor: it nulls every
 * field the constructor set, then nulls its own target, so each binding can be unbound only once.
 */
package com.renmetra.yzf.activity.index.kptj;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.renmetra.yzf.view.LListView;

public class KpDetailActivityBinding<T extends KpDetailActivity> implements Unbinder {
  /**
   * This is the activity whose fields are filled. It is non-null from construction until unbind,
   * and unbind checks it for null to catch a second call.
   */
  protected T target;

  /**
   * Every lookup is a required one, so the source must already hold all twenty-four ids when this
   * runs. The quoted strings are used only to name the field in the failure message.
   */
  public KpDetailActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.kpDetailLayout = finder.findRequiredViewAsType(source, R.id.kpDetailLayout, "field 'kpDetailLayout'", LinearLayout.class);
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.kpStatusLayout = finder.findRequiredViewAsType(source, R.id.kpStatusLayout, "field 'kpStatusLayout'", LinearLayout.class);
    target.kpStatusTv = finder.findRequiredViewAsType(source, R.id.kpStatusTv, "field 'kpStatusTv'", TextView.class);
    target.kpShenqingDateTv = finder.findRequiredViewAsType(source, R.id.kp_shenqingDateTv, "field 'kpShenqingDateTv'", TextView.class);
    target.gmfInfoPanel = finder.findRequiredViewAsType(source, R.id.gmfInfoPanel, "field 'gmfInfoPanel'", LinearLayout.class);
    target.KpCompanyNameTv = finder.findRequiredViewAsType(source, R.id.KpCompanyNameTv, "field 'KpCompanyNameTv'", TextView.class);
    target.kp_c_shuihao_tv = finder.findRequiredViewAsType(source, R.id.kp_c_shuihao_tv, "field 'kp_c_shuihao_tv'", TextView.class);
    target.kp_comp_address_tv = finder.findRequiredViewAsType(source, R.id.kp_comp_address_tv, "field 'kp_comp_address_tv'", TextView.class);
    target.kp_compa_mobile_tv = finder.findRequiredViewAsType(source, R.id.kp_compa_mobile_tv, "field 'kp_compa_mobile_tv'", TextView.class);
    target.kp_comp_kaihuhang_tv = finder.findRequiredViewAsType(source, R.id.kp_comp_kaihuhang_tv, "field 'kp_comp_kaihuhang_tv'", TextView.class);
    target.kp_comp_kaihuaccount_tv = finder.findRequiredViewAsType(source, R.id.kp_comp_kaihuaccount_tv, "field 'kp_comp_kaihuaccount_tv'", TextView.class);
    target.kpCompanyAddressLinearLayout = finder.findRequiredViewAsType(source, R.id.kpCompanyAddressLinearLayout, "field 'kpCompanyAddressLinearLayout'", LinearLayout.class);
    target.shuihaoLayout = finder.findRequiredViewAsType(source, R.id.shuihaoLayout, "field 'shuihaoLayout'", LinearLayout.class);
    // Field names do not always match the id names. kpMobileLayout comes from
    // kaipiaodianhua_layout, and the next two fields come from ids with a capitalised _Layout
    // suffix. Renaming an id in the layout therefore means editing the matching line here.
    target.kpMobileLayout = finder.findRequiredViewAsType(source, R.id.kaipiaodianhua_layout, "field 'kpMobileLayout'", LinearLayout.class);
    target.kaihuhangLayout = finder.findRequiredViewAsType(source, R.id.kaihuhang_Layout, "field 'kaihuhangLayout'", LinearLayout.class);
    target.kaihuzhanghaoLayout = finder.findRequiredViewAsType(source, R.id.kaihuzhanghao_Layout, "field 'kaihuzhanghaoLayout'", LinearLayout.class);
    target.kpTypeTv = finder.findRequiredViewAsType(source, R.id.kp_type_Tv, "field 'kpTypeTv'", TextView.class);
    // The goods list field is bound from the id lListView and cast to the app's LListView type, so
    // that id's view must be an LListView.
    target.goodsDetailListView = finder.findRequiredViewAsType(source, R.id.lListView, "field 'goodsDetailListView'", LListView.class);
    target.jshjTv = finder.findRequiredViewAsType(source, R.id.jshjTv, "field 'jshjTv'", TextView.class);
    target.jehjTv = finder.findRequiredViewAsType(source, R.id.jehjTv, "field 'jehjTv'", TextView.class);
    target.sehjTv = finder.findRequiredViewAsType(source, R.id.sehjTv, "field 'sehjTv'", TextView.class);
    target.kpAddRemarkTv = finder.findRequiredViewAsType(source, R.id.kpAddRemarkTv, "field 'kpAddRemarkTv'", TextView.class);
    target.tvLookFp = finder.findRequiredViewAsType(source, R.id.tv_look_fp, "field 'tvLookFp'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws here instead of doing nothing, because the first call left
    // target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting each view field to null drops the activity's references into its view tree. Activity
    // code that reads these fields after unbind gets null.
    target.kpDetailLayout = null;
    target.titleTextView = null;
    target.kpStatusLayout = null;
    target.kpStatusTv = null;
    target.kpShenqingDateTv = null;
    target.gmfInfoPanel = null;
    target.KpCompanyNameTv = null;
    target.kp_c_shuihao_tv = null;
    target.kp_comp_address_tv = null;
    target.kp_compa_mobile_tv = null;
    target.kp_comp_kaihuhang_tv = null;
    target.kp_comp_kaihuaccount_tv = null;
    target.kpCompanyAddressLinearLayout = null;
    target.shuihaoLayout = null;
    target.kpMobileLayout = null;
    target.kaihuhangLayout = null;
    target.kaihuzhanghaoLayout = null;
    target.kpTypeTv = null;
    target.goodsDetailListView = null;
    target.jshjTv = null;
    target.jehjTv = null;
    target.sehjTv = null;
    target.kpAddRemarkTv = null;
    target.tvLookFp = null;

    // Clearing the target last is what arms the already-cleared check above.
    this.target = null;
  }
}
