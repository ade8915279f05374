/*
 * Looks up the tab strip and order pager of a MineOrderActivity and stores them in its fields.
 * unbind() nulls both and releases the target, so it throws if called again.
 */
package com.renmetra.yzf.activity.mine.order;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class MineOrderBinder < T extends MineOrderActivity  > implements Unbinder {
  protected T target;

  public MineOrderBinder(T target, Finder finder, Object source) {
		this.target = target;

		target.mTabLayout = finder.findRequiredViewAsType(source, 2131297924, "field 'mTabLayout'", TabLayout.class);
		// The pager comes from vp_mine_order, and like the tab lookup it fails if the view is
		// absent or of another type.
		target.mVpMineOrder = finder.findRequiredViewAsType(source, R.id.vp_mine_order, "field 'mVpMineOrder'", ViewPager.class);
	}

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mVpMineOrder = null;

    this.target = null;
  }
}
