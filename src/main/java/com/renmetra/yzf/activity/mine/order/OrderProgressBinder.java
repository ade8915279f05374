/*
 * Binds the title text, progress list and loading overlay of an OrderProgressActivity. unbind()
 * nulls them along with the target so the activity stops holding its views, and a second unbind()
 * throws.
 */
package com.renmetra.yzf.activity.mine.order;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.renmetra.yzf.view.LoadingLayout;
import com.renmetra.yzf.view.xrecyclerview.XRecyclerView;

public class OrderProgressBinder < T extends OrderProgressActivity  > implements Unbinder {
  protected T target;

  public OrderProgressBinder(T target, Finder finder, Object source) {
		this.target = target;

		target.mTitleTextView = finder.findRequiredViewAsType(source, 2131297968, "field 'mTitleTextView'", TextView.class);
		// The list comes from rv_order_progress, while the loading overlay uses the same loading
		// id as MainOrderBinder.
		target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_order_progress, "field 'mRecyclerView'", XRecyclerView.class);
		target.mLoading = finder.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
	}

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTextView = null;
    target.mRecyclerView = null;
    target.mLoading = null;

    this.target = null;
  }
}
