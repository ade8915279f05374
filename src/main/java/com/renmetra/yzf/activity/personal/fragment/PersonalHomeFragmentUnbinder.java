/*
 * Looks up twelve views of a PersonalHomeFragment by resource id when constructed and writes each
 * into the fragment's matching field. Unbind nulls the same twelve fields and then drops its own
 * reference to the fragment. Construction must come first, and unbind may run only once, since the
 * cleared target makes a second call throw IllegalStateException. No click listeners are attached,
 * so unbind has nothing to detach beyond the fields.
 */
package com.renmetra.yzf.activity.personal.fragment;

import android.support.design.widget.TabLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.renmetra.yzf.view.ExpandGridView;
import com.renmetra.yzf.view.ListViewForScrollView;
import com.renmetra.yzf.view.ObservableScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

public class PersonalHomeFragmentUnbinder<T extends PersonalHomeFragment> implements Unbinder {
  /**
   * The fragment being bound; it is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  public PersonalHomeFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different class; the
    // two XBanner fields come from two distinct ids.
    target.businessHomeBanner = finder.findRequiredViewAsType(source, R.id.business_home_banner, "field 'businessHomeBanner'", XBanner.class);
    target.indexGridView = finder.findRequiredViewAsType(source, R.id.indexGridView, "field 'indexGridView'", ExpandGridView.class);
    target.businessHomeBannerLoan = finder.findRequiredViewAsType(source, R.id.business_home_banner_loan, "field 'businessHomeBannerLoan'", XBanner.class);
    target.tablayoutNews = finder.findRequiredViewAsType(source, R.id.tablayout_news, "field 'tablayoutNews'", TabLayout.class);
    target.businessList = finder.findRequiredViewAsType(source, R.id.business_list, "field 'businessList'", ListViewForScrollView.class);
    target.indexScrollView = finder.findRequiredViewAsType(source, R.id.indexScrollView, "field 'indexScrollView'", ObservableScrollView.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.topViewCorp = finder.findRequiredViewAsType(source, R.id.top_view_corp, "field 'topViewCorp'", LinearLayout.class);
    target.imageMessage = finder.findRequiredViewAsType(source, R.id.image_message, "field 'imageMessage'", ImageView.class);
    target.unreadMsgNumber = finder.findRequiredViewAsType(source, R.id.unread_msg_number, "field 'unreadMsgNumber'", TextView.class);
    target.topRightMessage = finder.findRequiredViewAsType(source, R.id.top_right_message, "field 'topRightMessage'", RelativeLayout.class);
    target.toplayoutPanel = finder.findRequiredViewAsType(source, R.id.toplayoutPanel, "field 'toplayoutPanel'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The target is nulled at the end of the first unbind, so reaching here with null means unbind
    // was already called.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // These twelve assignments mirror the constructor; a field added to one list and not the other
    // leaves the fragment holding that view after unbind.
    target.businessHomeBanner = null;
    target.indexGridView = null;
    target.businessHomeBannerLoan = null;
    target.tablayoutNews = null;
    target.businessList = null;
    target.indexScrollView = null;
    target.swipeRefreshLayout = null;
    target.topViewCorp = null;
    target.imageMessage = null;
    target.unreadMsgNumber = null;
    target.topRightMessage = null;
    target.toplayoutPanel = null;

    this.target = null;
  }
}
