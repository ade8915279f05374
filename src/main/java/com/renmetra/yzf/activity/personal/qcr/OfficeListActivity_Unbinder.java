/*
 * Binds the views of OfficeListActivity and wires its confirm button, then undoes both in unbind.
 * The constructor stores the web view, title, list and refresh layout on the target. It looks up
 * the button once, uses that view both for the field and for the click handler, and keeps its own
 * reference. Unbind nulls the target's fields, removes the click listener through that reference,
 * and finally drops the target.
 */
package com.renmetra.yzf.activity.personal.qcr;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.mm.qkksign.widget.QkkWebView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OfficeListActivity_Unbinder<T extends OfficeListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener after the target's querenBut field has already
   * been nulled.
   */
  private View querenButView;

  public OfficeListActivity_Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.pp = finder.findRequiredViewAsType(source, R.id.pp, "field 'pp'", QkkWebView.class);
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    target.listContract = finder.findRequiredViewAsType(source, R.id.list_contract, "field 'listContract'", ListView.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    // A single lookup serves both the field cast and the click binding, so both refer to the same
    // view instance.
    View view = finder.findRequiredView(source, R.id.queren_but, "field 'querenBut' and method 'onViewClicked'");
    target.querenBut = finder.castView(view, R.id.queren_but, "field 'querenBut'", TextView.class);
    querenButView = view;
    // DebouncingOnClickListener forwards a tap to onViewClicked; with it, rapid repeat taps do not
    // start signing several times at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pp = null;
    target.titleTextView = null;
    target.listContract = null;
    target.swipeRefreshLayout = null;
    target.querenBut = null;

    // Removing the listener stops the view from holding the anonymous handler, and through it the
    // target, after unbind.
    querenButView.setOnClickListener(null);
    querenButView = null;

    this.target = null;
  }
}
