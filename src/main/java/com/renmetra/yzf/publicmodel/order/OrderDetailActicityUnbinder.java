/*
 * Binds OrderDetailActicity's thirteen view fields by id, and routes clicks on four of them
 * (contract, agreement box, agreement and pay) to its onViewClicked. Each clickable view is looked
 * up once as a plain View, cast into its typed field and kept in a field here, so that unbind can
 * remove its listener later. Every lookup is required, so a missing id fails during construction.
 * unbind nulls all the fields, detaches the four listeners and clears target, after which a second
 * call throws.
 */
package com.renmetra.yzf.publicmodel.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class OrderDetailActicityUnbinder<T extends OrderDetailActicity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the listener set on this view, and the same holds for the
   * three fields below.
   */
  private View contractView;

  private View agreeView;

  private View agreementView;

  private View payView;

  public OrderDetailActicityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.tv_title_text, "field 'titleTextView'", TextView.class);
    target.tvOrderDetailMoney = finder.findRequiredViewAsType(source, R.id.tv_order_detail_money, "field 'tvOrderDetailMoney'", TextView.class);
    target.tvOrderDetailOrdernum = finder.findRequiredViewAsType(source, R.id.tv_order_detail_ordernum, "field 'tvOrderDetailOrdernum'", TextView.class);
    target.tvOrderDetailState = finder.findRequiredViewAsType(source, R.id.tv_order_detail_state, "field 'tvOrderDetailState'", TextView.class);
    target.tvOrderDetailName = finder.findRequiredViewAsType(source, R.id.tv_order_detail_name, "field 'tvOrderDetailName'", TextView.class);
    target.tvOrderDetailIntroduction = finder.findRequiredViewAsType(source, R.id.tv_order_detail_introduction, "field 'tvOrderDetailIntroduction'", TextView.class);
    target.tvOrderDetailDate = finder.findRequiredViewAsType(source, R.id.tv_order_detail_date, "field 'tvOrderDetailDate'", TextView.class);
    // The error text names both the field and the method because this one view backs both of them.
    view = finder.findRequiredView(source, R.id.tv_order_detail_contract, "field 'tvOrderDetailContract' and method 'onViewClicked'");
    target.tvOrderDetailContract = finder.castView(view, R.id.tv_order_detail_contract, "field 'tvOrderDetailContract'", TextView.class);
    contractView = view;
    // The debouncing listener drops rapid repeat clicks, then passes the view to onViewClicked,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linOrderDetailContract = finder.findRequiredViewAsType(source, R.id.lin_order_detail_contract, "field 'linOrderDetailContract'", LinearLayout.class);
    // The agreement box gets the same lookup, cast and listener as the contract link, so each tap
    // toggles agreed once.
    view = finder.findRequiredView(source, R.id.agreeXieyiImageBtn, "field 'agreeXieyiImageBtn' and method 'onViewClicked'");
    target.agreeXieyiImageBtn = finder.castView(view, R.id.agreeXieyiImageBtn, "field 'agreeXieyiImageBtn'", ImageView.class);
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The agreement link follows the same pattern and leads to the same onViewClicked switch.
    view = finder.findRequiredView(source, R.id.tv_order_detail_agreement, "field 'tvOrderDetailAgreement' and method 'onViewClicked'");
    target.tvOrderDetailAgreement = finder.castView(view, R.id.tv_order_detail_agreement, "field 'tvOrderDetailAgreement'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pay button is bound the same way, and its click reaches the agreed check in
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_order_detail_pay, "field 'tvOrderDetailPay' and method 'onViewClicked'");
    target.tvOrderDetailPay = finder.castView(view, R.id.tv_order_detail_pay, "field 'tvOrderDetailPay'", TextView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linOrderDetailPay = finder.findRequiredViewAsType(source, R.id.lin_order_detail_pay, "field 'linOrderDetailPay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is null once the bindings have been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.tvOrderDetailMoney = null;
    target.tvOrderDetailOrdernum = null;
    target.tvOrderDetailState = null;
    target.tvOrderDetailName = null;
    target.tvOrderDetailIntroduction = null;
    target.tvOrderDetailDate = null;
    target.tvOrderDetailContract = null;
    target.linOrderDetailContract = null;
    target.agreeXieyiImageBtn = null;
    target.tvOrderDetailAgreement = null;
    target.tvOrderDetailPay = null;
    target.linOrderDetailPay = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the target.
    contractView.setOnClickListener(null);
    contractView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    payView.setOnClickListener(null);
    payView = null;

    // Clearing target last makes any later unbind fail the check at its start.
    this.target = null;
  }
}
