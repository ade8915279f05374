/*
 * Connects the views of a GoodsListActivity layout to the target's fields through ButterKnife's
 * Finder, and sends debounced taps on the right image button to target.toAddGood(). The
 * constructor does every lookup at once and fails on any missing required view. unbind() undoes
 * each assignment and detaches the listener, so it must follow the constructor and can succeed
 * only once.
 */
package com.renmetra.yzf.activity.index.tax_raise_.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.renmetra.yzf.view.PullRefreshListView;

public class GoodsListActivityBinding<T extends GoodsListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept beside target.rightImage so that unbind() can remove the click listener from the same
   * view it was set on.
   */
  private View rightImageBtnView;

  public GoodsListActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.goodsLayout = finder.findRequiredViewAsType(source, R.id.goodsLayout, "field 'goodsLayout'", LinearLayout.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    rightImageBtnView = finder.findRequiredView(source, R.id.rightImageBtn, "field 'rightImage' and method 'toAddGood'");
    target.rightImage = finder.castView(rightImageBtnView, R.id.rightImageBtn, "field 'rightImage'", ImageView.class);
    rightImageBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAddGood();
      }
    });
    target.goodsListView = finder.findRequiredViewAsType(source, R.id.goodsListView, "field 'goodsListView'", PullRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() ends up here, because the last step below clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodsLayout = null;
    target.titleTv = null;
    target.rightImage = null;
    target.goodsListView = null;

    rightImageBtnView.setOnClickListener(null);
    rightImageBtnView = null;

    this.target = null;
  }
}
