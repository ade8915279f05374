/*
 * Binds fourteen views of a CustomerFollowActivity layout into the activity's fields and clears
 * them again on unbind. The constructor resolves each view from source through the Finder and
 * writes it directly into the target. unbind nulls the same fields in the same set and then
 * forgets the target, so the binder is single use. The fields include both camel-case and
 * underscore-named members, and each must exist on the activity exactly as spelled here.
 */
package com.renmetra.yzf.modelxwwy.potentialcustomer.ui;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class CustomerFollowActivityBinding<T extends CustomerFollowActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value marks the bindings as already released.
   */
  protected T target;

  public CustomerFollowActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every call here is a required lookup, so a layout lacking any of these ids, or holding a
    // view of another class under one, makes construction throw.
    target.titleTv = finder.findRequiredViewAsType(source, 2131297968, "field 'titleTv'", TextView.class);
    target.followReBackEditTv = finder.findRequiredViewAsType(source, R.id.follow_reback_edit, "field 'followReBackEditTv'", EditText.class);
    target.nextFollowDateLayout = finder.findRequiredViewAsType(source, R.id.next_follow_date_layout, "field 'nextFollowDateLayout'", LinearLayout.class);
    target.next_follow_data_tv = finder.findRequiredViewAsType(source, R.id.next_follow_data_tv, "field 'next_follow_data_tv'", TextView.class);
    target.nextFollowerLayout = finder.findRequiredViewAsType(source, R.id.next_follower_layout, "field 'nextFollowerLayout'", LinearLayout.class);
    target.next_follower_tv = finder.findRequiredViewAsType(source, R.id.next_follower_tv, "field 'next_follower_tv'", TextView.class);
    target.turn_customer_layout = finder.findRequiredViewAsType(source, R.id.turn_customer_layout, "field 'turn_customer_layout'", LinearLayout.class);
    target.turn_customer_imageV = finder.findRequiredViewAsType(source, R.id.turn_customer_imageV, "field 'turn_customer_imageV'", ImageView.class);
    target.turnCustomerTv = finder.findRequiredViewAsType(source, R.id.turn_customer_tv, "field 'turnCustomerTv'", TextView.class);
    target.customer_codenum_edit = finder.findRequiredViewAsType(source, R.id.customer_codenum_edit, "field 'customer_codenum_edit'", EditText.class);
    target.rg_company_native_ = finder.findRequiredViewAsType(source, R.id.rg_company_native_, "field 'rg_company_native_'", RadioGroup.class);
    // Both buttons are requested as TextView, so the layout may use a TextView or any subclass of
    // it for these ids.
    target.overBtn = finder.findRequiredViewAsType(source, R.id.over_btn, "field 'overBtn'", TextView.class);
    target.saveCustomerInfoBtn = finder.findRequiredViewAsType(source, R.id.save_customerinfo_btn, "field 'saveCustomerInfoBtn'", TextView.class);
    target.turn_customer_dis_layout = finder.findRequiredViewAsType(source, R.id.turn_customer_dis_layout, "field 'turn_customer_dis_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind. Without the check, the second call would throw a
    // NullPointerException on the first field write instead of this clearer error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.followReBackEditTv = null;
    target.nextFollowDateLayout = null;
    target.next_follow_data_tv = null;
    target.nextFollowerLayout = null;
    target.next_follower_tv = null;
    target.turn_customer_layout = null;
    target.turn_customer_imageV = null;
    target.turnCustomerTv = null;
    target.customer_codenum_edit = null;
    target.rg_company_native_ = null;
    target.overBtn = null;
    target.saveCustomerInfoBtn = null;
    target.turn_customer_dis_layout = null;

    // After this line the binder holds no view or activity references.
    this.target = null;
  }
}
