/*
 * Writes the looked-up row views into a HistoryListItem's fields and later clears them. The
 * constructor finds each view by id in source and assigns it at once; unbind nulls the same twelve
 * fields and drops the target, and may be called only once.
 */
package com.renmetra.yzf.modelfpcy.item;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class HistoryListItemUnbinder<T extends HistoryListItem> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a second call.
   */
  protected T target;

  public HistoryListItemUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a source lacking any of these ids fails in the constructor; the
    // quoted text names the field in that failure message.
    target.itemIvPicType = finder.findRequiredViewAsType(source, R.id.item_iv_pic_type, "field 'itemIvPicType'", ImageView.class);
    target.itemTvFpCodeName = finder.findRequiredViewAsType(source, R.id.item_tv_fp_code_name, "field 'itemTvFpCodeName'", TextView.class);
    target.itemTvFpCodeValue = finder.findRequiredViewAsType(source, R.id.item_tv_fp_code_value, "field 'itemTvFpCodeValue'", TextView.class);
    target.itemTvFpNumberName = finder.findRequiredViewAsType(source, R.id.item_tv_fp_number_name, "field 'itemTvFpNumberName'", TextView.class);
    target.itemTvFpNumberValue = finder.findRequiredViewAsType(source, R.id.item_tv_fp_number_value, "field 'itemTvFpNumberValue'", TextView.class);
    target.itemTvKpDateName = finder.findRequiredViewAsType(source, R.id.item_tv_kp_date_name, "field 'itemTvKpDateName'", TextView.class);
    target.itemTvKpDateValue = finder.findRequiredViewAsType(source, R.id.item_tv_kp_date_value, "field 'itemTvKpDateValue'", TextView.class);
    target.itemTvKpMoneyName = finder.findRequiredViewAsType(source, R.id.item_tv_kp_money_name, "field 'itemTvKpMoneyName'", TextView.class);
    target.itemTvKpMoneyValue = finder.findRequiredViewAsType(source, R.id.item_tv_kp_money_value, "field 'itemTvKpMoneyValue'", TextView.class);
    target.itemTvInfoDate = finder.findRequiredViewAsType(source, R.id.item_tv_info_date, "field 'itemTvInfoDate'", TextView.class);
    target.btnIdentify = finder.findRequiredViewAsType(source, R.id.btn_identify, "field 'btnIdentify'", TextView.class);
    target.itemIvStatus = finder.findRequiredViewAsType(source, R.id.item_iv_status, "field 'itemIvStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemIvPicType = null;
    target.itemTvFpCodeName = null;
    target.itemTvFpCodeValue = null;
    target.itemTvFpNumberName = null;
    target.itemTvFpNumberValue = null;
    target.itemTvKpDateName = null;
    target.itemTvKpDateValue = null;
    target.itemTvKpMoneyName = null;
    target.itemTvKpMoneyValue = null;
    target.itemTvInfoDate = null;
    target.btnIdentify = null;
    target.itemIvStatus = null;

    // Clearing the reference means this unbinder no longer keeps the row binder reachable.
    this.target = null;
  }
}
