/*
 * Puts the views of a CustomerAddActivity layout into the activity's fields and later clears them,
 * following the Butter Knife Unbinder contract. The constructor looks up each view in source
 * through the Finder and assigns it straight into the target's fields. unbind sets those same
 * fields back to null and drops its own target reference. The constructor must run before the
 * activity reads any of these fields, and unbind can succeed only once.
 */
package com.renmetra.yzf.modelxwwy.potentialcustomer.ui;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class CustomerAddActivityBinding<T extends CustomerAddActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It is null after unbind, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  public CustomerAddActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws if the view is missing from source or is not of the requested
    // class. The layout therefore has to contain all ten views.
    target.titleTv = finder.findRequiredViewAsType(source, 2131297968, "field 'titleTv'", TextView.class);
    target.rightBtn = finder.findRequiredViewAsType(source, 2131297742, "field 'rightBtn'", TextView.class);
    target.customerMobileEditText = finder.findRequiredViewAsType(source, R.id.customer_mobile_editText, "field 'customerMobileEditText'", EditText.class);
    target.customerNameEditText = finder.findRequiredViewAsType(source, R.id.customer_name_editText, "field 'customerNameEditText'", EditText.class);
    target.customerEmailEditText = finder.findRequiredViewAsType(source, R.id.customer_email_editText, "field 'customerEmailEditText'", EditText.class);
    target.customerRequireEditText = finder.findRequiredViewAsType(source, R.id.customer_require_editText, "field 'customerRequireEditText'", EditText.class);
    target.nextFollowDateLayout = finder.findRequiredViewAsType(source, R.id.next_follow_date_layout, "field 'nextFollowDateLayout'", LinearLayout.class);
    target.nextFollowDataTv = finder.findRequiredViewAsType(source, R.id.next_follow_data_tv, "field 'nextFollowDataTv'", TextView.class);
    target.followerLayout = finder.findRequiredViewAsType(source, R.id.follower_layout, "field 'followerLayout'", LinearLayout.class);
    target.followerTv = finder.findRequiredViewAsType(source, R.id.follower_tv, "field 'followerTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails loudly here instead of silently clearing an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.rightBtn = null;
    target.customerMobileEditText = null;
    target.customerNameEditText = null;
    target.customerEmailEditText = null;
    target.customerRequireEditText = null;
    target.nextFollowDateLayout = null;
    target.nextFollowDataTv = null;
    target.followerLayout = null;
    target.followerTv = null;

    // Dropping the reference stops this binder from keeping the activity reachable after unbind.
    this.target = null;
  }
}
