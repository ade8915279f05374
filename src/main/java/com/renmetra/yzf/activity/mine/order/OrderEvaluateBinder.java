/*
 * Wires four views of an OrderEvaluateActivity: the title, the right-hand button, the evaluation
 * container and the order-number text. unbind() nulls all four and the stored target, so a repeat
 * call throws IllegalStateException.
 */
package com.renmetra.yzf.activity.mine.order;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class OrderEvaluateBinder < T extends OrderEvaluateActivity  > implements Unbinder {
  protected T target;

  public OrderEvaluateBinder(T target, Finder finder, Object source) {
		this.target = target;

		target.titleTv = finder.findRequiredViewAsType(source, 2131297968, "field 'titleTv'", TextView.class);
		// rightBtn is bound as a TextView, so the view with this id must be a TextView or a
		// subclass of it, or the lookup fails.
		target.rightBtn = finder.findRequiredViewAsType(source, 2131297742, "field 'rightBtn'", TextView.class);
		target.mLlContainerEvaluate = finder.findRequiredViewAsType(source, R.id.ll_container_evaluate, "field 'mLlContainerEvaluate'", LinearLayout.class);
		target.orderIdTextView = finder.findRequiredViewAsType(source, R.id.order_eva_num_tv1, "field 'orderIdTextView'", TextView.class);
	}

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.rightBtn = null;
    target.mLlContainerEvaluate = null;
    target.orderIdTextView = null;

    this.target = null;
  }
}
