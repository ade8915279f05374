/*
 * Connects a CustomerInfoActivity to fourteen views of its layout, including a ViewAnimator and
 * the follow-history container. The constructor finds each view in source through the Finder and
 * stores it in the matching activity field. unbind reverses this by nulling every one of those
 * fields and then its own target. The activity can use these fields only between construction and
 * unbind, and unbind throws if it is called a second time.
 */
package com.renmetra.yzf.modelxwwy.potentialcustomer.ui;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class CustomerInfoActivityBinding<T extends CustomerInfoActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings have been
   * released.
   */
  protected T target;

  public CustomerInfoActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Requested as a ViewAnimator, so the view under this id must be a ViewAnimator or a subclass
    // of it, or the lookup throws.
    target.hideCustomerVanimation = finder.findRequiredViewAsType(source, R.id.hide_customer_Vanimation, "field 'hideCustomerVanimation'", ViewAnimator.class);
    target.titleTv = finder.findRequiredViewAsType(source, 2131297968, "field 'titleTv'", TextView.class);
    target.rightBtn = finder.findRequiredViewAsType(source, 2131297742, "field 'rightBtn'", TextView.class);
    target.customerMobileEditText = finder.findRequiredViewAsType(source, R.id.customer_mobile_editText, "field 'customerMobileEditText'", EditText.class);
    target.customerNameEditText = finder.findRequiredViewAsType(source, R.id.customer_name_editText, "field 'customerNameEditText'", EditText.class);
    target.customerEmailEditText = finder.findRequiredViewAsType(source, R.id.customer_email_editText, "field 'customerEmailEditText'", EditText.class);
    target.customerRequireEditText = finder.findRequiredViewAsType(source, R.id.customer_require_editText, "field 'customerRequireEditText'", EditText.class);
    // This field is filled from next_follow_data_layout, so the info layout must define that id
    // rather than the one the add screen uses.
    target.nextFollowDateLayout = finder.findRequiredViewAsType(source, R.id.next_follow_data_layout, "field 'nextFollowDateLayout'", LinearLayout.class);
    target.nextFollowDataTv = finder.findRequiredViewAsType(source, R.id.next_follow_data_tv, "field 'nextFollowDataTv'", TextView.class);
    target.customerCreateDateTv = finder.findRequiredViewAsType(source, R.id.customer_create_date_tv, "field 'customerCreateDateTv'", TextView.class);
    target.customerStatusTv = finder.findRequiredViewAsType(source, R.id.customer_status_tv, "field 'customerStatusTv'", TextView.class);
    target.endModifyerTv = finder.findRequiredViewAsType(source, R.id.end_modifyer_tv, "field 'endModifyerTv'", TextView.class);
    target.customerFollowHisLayout = finder.findRequiredViewAsType(source, R.id.customer_follow_his_layout, "field 'customerFollowHisLayout'", LinearLayout.class);
    target.customerInfoSaveBtn = finder.findRequiredViewAsType(source, R.id.customer_info_save_btn, "field 'customerInfoSaveBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a repeated unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hideCustomerVanimation = null;
    target.titleTv = null;
    target.rightBtn = null;
    target.customerMobileEditText = null;
    target.customerNameEditText = null;
    target.customerEmailEditText = null;
    target.customerRequireEditText = null;
    target.nextFollowDateLayout = null;
    target.nextFollowDataTv = null;
    target.customerCreateDateTv = null;
    target.customerStatusTv = null;
    target.endModifyerTv = null;
    target.customerFollowHisLayout = null;
    target.customerInfoSaveBtn = null;

    // Clearing the target releases the activity.
    this.target = null;
  }
}
