/*
 * Binds the add-goods screen's views into an AddGoodActivity and wires three clickable views to
 * its methods: the right title button to to(), the sale-type text to xzXslx() and the tax-rate
 * text to xsSl(). The constructor does all lookups and listener setup in one pass. unbind() later
 * reverses it: it nulls the target's view fields and detaches the listeners it set. The three view
 * fields keep those clickable views so unbind() can reach them after the target is gone.
 */
package com.renmetra.yzf.activity.index.tax_raise_.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class AddGoodActivityUnbinder<T extends AddGoodActivity> implements Unbinder {
  protected T target;

  private View rightBtnView;

  private View saleTypeView;

  private View taxRateView;

  /**
   * Each required lookup through ButterKnife's Finder fails if the view is missing or has the
   * wrong type, so a layout without any of these ids cannot be bound.
   */
  public AddGoodActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.rightBtn, "field 'rightBtn' and method 'to'");
    target.rightBtn = finder.castView(view, R.id.rightBtn, "field 'rightBtn'", TextView.class);
    rightBtnView = view;
    // The listener captures target, so the view holds the activity until unbind() clears the
    // listener. DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.to();
      }
    });
    target.goodMcEdit = finder.findRequiredViewAsType(source, R.id.good_mc_Edit, "field 'goodMcEdit'", EditText.class);
    view = finder.findRequiredView(source, R.id.goods_xslxTv, "field 'goodsXslxTv' and method 'xzXslx'");
    target.goodsXslxTv = finder.castView(view, R.id.goods_xslxTv, "field 'goodsXslxTv'", TextView.class);
    saleTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xzXslx();
      }
    });
    target.goodGgxhEdit = finder.findRequiredViewAsType(source, R.id.good_ggxh_Edit, "field 'goodGgxhEdit'", EditText.class);
    target.goodJldwEdit = finder.findRequiredViewAsType(source, R.id.good_jldw_Edit, "field 'goodJldwEdit'", EditText.class);
    view = finder.findRequiredView(source, R.id.goods_sl_Tv, "field 'goodsSlTv' and method 'xsSl'");
    target.goodsSlTv = finder.castView(view, R.id.goods_sl_Tv, "field 'goodsSlTv'", TextView.class);
    taxRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xsSl();
      }
    });
  }

  @Override
  public void unbind() {
    final T target = this.target;
    // A second unbind() call finds target already null and throws, because this.target is cleared
    // at once below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.rightBtn = null;
    target.goodMcEdit = null;
    target.goodsXslxTv = null;
    target.goodGgxhEdit = null;
    target.goodJldwEdit = null;
    target.goodsSlTv = null;

    // Removing the listeners lets the views stop holding the activity through the captured target.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    saleTypeView.setOnClickListener(null);
    saleTypeView = null;
    taxRateView.setOnClickListener(null);
    taxRateView = null;
  }
}
