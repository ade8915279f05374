/*
 * Fills AccountSafeActivity's seven view fields from a layout source and clears them again later;
 * the constructor does the lookups and unbind undoes them, once.
 */
package com.renmetra.yzf.publicmodel.setting.account;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class AccountSafeActivity_Unbinder<T extends AccountSafeActivity> implements Unbinder {
  protected T target;

  /**
   * Each view is found with Finder.findRequiredViewAsType, which gets the field name for its error
   * text. A missing id or a view of the wrong class fails here rather than showing up later as a
   * null field.
   */
  public AccountSafeActivity_Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvOcrStates = finder.findRequiredViewAsType(source, R.id.tv_ocr_states, "field 'tvOcrStates'", TextView.class);
    target.userSmrzLin = finder.findRequiredViewAsType(source, R.id.user_smrz_lin, "field 'userSmrzLin'", LinearLayout.class);
    target.genghuanmobilePanel = finder.findRequiredViewAsType(source, R.id.genghuanmobile_panel, "field 'genghuanmobilePanel'", LinearLayout.class);
    target.xiugaipswPanel = finder.findRequiredViewAsType(source, R.id.xiugaipsw_panel, "field 'xiugaipswPanel'", LinearLayout.class);
    target.mobileTv = finder.findRequiredViewAsType(source, R.id.userMobileTv, "field 'mobileTv'", TextView.class);
    target.setOrModifyTv = finder.findRequiredViewAsType(source, R.id.setOrModifyTv, "field 'setOrModifyTv'", TextView.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  /**
   * A second call finds target already null and throws IllegalStateException; nulling the fields
   * drops the activity's references to its views.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOcrStates = null;
    target.userSmrzLin = null;
    target.genghuanmobilePanel = null;
    target.xiugaipswPanel = null;
    target.mobileTv = null;
    target.setOrModifyTv = null;
    target.titleTv = null;

    this.target = null;
  }
}
