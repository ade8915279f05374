/*
 * Binds three views of a MainOrderActivity into its fields when constructed, and unbind() clears
 * them again. The binder holds the target between those two calls and is meant to be unbound only
 * once.
 */
package com.renmetra.yzf.activity.mine.order;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.renmetra.yzf.view.LoadingLayout;
import com.renmetra.yzf.view.xrecyclerview.XRecyclerView;

public class MainOrderBinder < T extends MainOrderActivity  > implements Unbinder {
  protected T target;

  public MainOrderBinder(T target, Finder finder, Object source) {
		this.target = target;

		// Each lookup must find a view of the given type in source. The quoted field description
		// names the field in the error raised when it does not.
		target.mTitleTextView = finder.findRequiredViewAsType(source, 2131297968, "field 'mTitleTextView'", TextView.class);
		target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
		target.mLoading = finder.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
	}

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTextView = null;
    target.mRecyclerView = null;
    target.mLoading = null;

    // Dropping the target here is what makes a second unbind() throw.
    this.target = null;
  }
}
