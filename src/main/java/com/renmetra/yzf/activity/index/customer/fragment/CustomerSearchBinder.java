/*
 * Binds the customer search screen's edit box, finish text view, result list frame and delete
 * icon. Clicks on the finish view reach the activity's onClick through a debouncing listener. The
 * finish view is also kept in its own field, so unbind can still detach its listener after the
 * target's fields have been nulled. Unbind may run at most once; a second call throws
 * IllegalStateException.
 */
package com.renmetra.yzf.activity.index.customer.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class CustomerSearchBinder<T extends CustomerSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.finishTv because unbind nulls that field first but still needs this
   * view to clear its click listener.
   */
  private View finishView;

  public CustomerSearchBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.searchEdit = finder.findRequiredViewAsType(source, R.id.et_voucher_search, "field 'searchEdit'", EditText.class);
    View view;
    // The view is found once as a plain View, so the same reference serves the cast field, the
    // listener and the kept finishView.
    view = finder.findRequiredView(source, R.id.tv_common_search_to, "field 'finishTv' and method 'onClick'");
    target.finishTv = finder.castView(view, R.id.tv_common_search_to, "field 'finishTv'", TextView.class);
    finishView = view;
    // The anonymous listener captures target, so it holds the activity until unbind sets this
    // view's listener to null. Debouncing drops a click that arrives right after another, so rapid
    // taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flCustomerSearchList = finder.findRequiredViewAsType(source, R.id.fl_customer_search_list, "field 'flCustomerSearchList'", FrameLayout.class);
    target.ivCommonSearchDelete = finder.findRequiredViewAsType(source, R.id.iv_common_search_delete, "field 'ivCommonSearchDelete'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchEdit = null;
    target.finishTv = null;
    target.flCustomerSearchList = null;
    target.ivCommonSearchDelete = null;

    finishView.setOnClickListener(null);
    finishView = null;

    this.target = null;
  }
}
