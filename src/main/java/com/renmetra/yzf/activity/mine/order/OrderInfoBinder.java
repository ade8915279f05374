/*
 * Fills the view fields of an OrderInfoActivity from its layout: status and company text, amount,
 * contact and time labels, the no-network, no-data and content containers, a bottom bar of three
 * buttons, and a list of three info labels. unbind() releases every one of them and the target,
 * and calling it twice throws.
 */
package com.renmetra.yzf.activity.mine.order;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.renmetra.yzf.R;

public class OrderInfoBinder < T extends OrderInfoActivity  > implements Unbinder {
  protected T target;

  /**
   * Every lookup here is required. If the layout lacks any of these ids, or holds a different view
   * type under one, construction fails before the activity can use its fields.
   */
  public OrderInfoBinder(T target, Finder finder, Object source) {
		this.target = target;

		target.titleTv = finder.findRequiredViewAsType(source, 2131297968, "field 'titleTv'", TextView.class);
		target.yewuStateTv = finder.findRequiredViewAsType(source, R.id.yewu_state_tv, "field 'yewuStateTv'", TextView.class);
		target.orderInfoYewuStateTopLayout = finder.findRequiredViewAsType(source, R.id.orderinfo_yewustate_toplayout, "field 'orderInfoYewuStateTopLayout'", LinearLayout.class);
		target.kjgsNameTv = finder.findRequiredViewAsType(source, R.id.kjgs_name_tv, "field 'kjgsNameTv'", TextView.class);
		target.yewuIncludeLayout = finder.findRequiredViewAsType(source, R.id.yewu_include_layout, "field 'yewuIncludeLayout'", LinearLayout.class);
		target.payMoneyTv = finder.findRequiredViewAsType(source, R.id.pay_money_tv, "field 'payMoneyTv'", TextView.class);
		target.lxkfTv = finder.findRequiredViewAsType(source, R.id.lxkf_tv, "field 'lxkfTv'", TextView.class);
		target.dhlxTv = finder.findRequiredViewAsType(source, R.id.dhlx_tv, "field 'dhlxTv'", TextView.class);
		target.orderTimetv = finder.findRequiredViewAsType(source, R.id.order_time_tv, "field 'orderTimetv'", TextView.class);
		// orderNumbertv is filled from order_code_tv, not from a view whose id mentions a number.
		target.orderNumbertv = finder.findRequiredViewAsType(source, R.id.order_code_tv, "field 'orderNumbertv'", TextView.class);
		target.noNetLayout = finder.findRequiredViewAsType(source, R.id.no_net_layout, "field 'noNetLayout'", RelativeLayout.class);
		target.noDataLayout = finder.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
		target.dataShowLayout = finder.findRequiredViewAsType(source, R.id.dataShowLayout, "field 'dataShowLayout'", LinearLayout.class);
		target.bottomBtnLayout = finder.findRequiredViewAsType(source, R.id.bottom_btn_layout, "field 'bottomBtnLayout'", LinearLayout.class);
		// The three buttons come from left_btn1, btn2 and right_btn3 in that order, so btn1 is the
		// left one and btn3 the right one.
		target.btn1 = finder.findRequiredViewAsType(source, R.id.left_btn1, "field 'btn1'", TextView.class);
		target.btn2 = finder.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", TextView.class);
		target.btn3 = finder.findRequiredViewAsType(source, R.id.right_btn3, "field 'btn3'", TextView.class);

		// List order follows the arguments: index 0 is orderinfo_tv1 and index 2 is orderinfo_tv3.
		// All three share one field description because they fill the same field.
		target.orderTVlist = Utils.listOf(
				finder.findRequiredViewAsType(source, R.id.orderinfo_tv1, "field 'orderTVlist'", TextView.class),
				finder.findRequiredViewAsType(source, R.id.orderinfo_tv2, "field 'orderTVlist'", TextView.class),
				finder.findRequiredViewAsType(source, R.id.orderinfo_tv3, "field 'orderTVlist'", TextView.class));
	}

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.yewuStateTv = null;
    target.orderInfoYewuStateTopLayout = null;
    target.kjgsNameTv = null;
    target.yewuIncludeLayout = null;
    target.payMoneyTv = null;
    target.lxkfTv = null;
    target.dhlxTv = null;
    target.orderTimetv = null;
    target.orderNumbertv = null;
    target.noNetLayout = null;
    target.noDataLayout = null;
    target.dataShowLayout = null;
    target.bottomBtnLayout = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    // The list field is dropped as a whole, which releases all three labels at once.
    target.orderTVlist = null;

    this.target = null;
  }
}
