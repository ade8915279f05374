/*
 * Binds the goods-detail screen's views into a GoodsDetailActivity: fourteen views (layouts, text
 * views, edit fields, a SwitchButton) are only assigned to fields. One more, goodsDoBtn, also gets
 * a click listener that calls goodsDo(). The constructor does every lookup and that single
 * listener setup. unbind() then nulls all fifteen target fields and detaches the listener, keeping
 * the button's view in goodsDoView so it can do that after dropping the target.
 */
package com.renmetra.yzf.activity.index.tax_raise_.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.renmetra.yzf.view.SwitchButton;

public class GoodsDetailActivityUnbinder<T extends GoodsDetailActivity> implements Unbinder {
  protected T target;

  private View goodsDoView;

  /**
   * Any view missing from the layout, or not of the requested class, makes ButterKnife's required
   * lookup fail, so the whole bind fails at construction rather than leaving a null field.
   */
  public GoodsDetailActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.goodsDetailLayout = finder.findRequiredViewAsType(source, R.id.goodsDetailLayout, "field 'goodsDetailLayout'", LinearLayout.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.goods_mc_Tv = finder.findRequiredViewAsType(source, R.id.goods_mc_Tv, "field 'goods_mc_Tv'", TextView.class);
    target.goods_ggxh_Tv = finder.findRequiredViewAsType(source, R.id.goods_ggxh_Tv, "field 'goods_ggxh_Tv'", TextView.class);
    target.goods_dw_Tv = finder.findRequiredViewAsType(source, R.id.goods_dw_Tv, "field 'goods_dw_Tv'", TextView.class);
    target.goods_hsdj_Edit = finder.findRequiredViewAsType(source, R.id.goods_hsdj_Edit, "field 'goods_hsdj_Edit'", EditText.class);
    target.goods_sl_Edit = finder.findRequiredViewAsType(source, R.id.goods_sl_Edit, "field 'goods_sl_Edit'", EditText.class);
    target.goods_hsje_Tv = finder.findRequiredViewAsType(source, R.id.goods_hsje_Tv, "field 'goods_hsje_Tv'", TextView.class);
    target.goods_shuilv_Tv = finder.findRequiredViewAsType(source, R.id.goods_sl_Tv, "field 'goods_shuilv_Tv'", TextView.class);
    target.goods_se_Tv = finder.findRequiredViewAsType(source, R.id.goods_se_Tv, "field 'goods_se_Tv'", TextView.class);
    target.mSwitchButton = finder.findRequiredViewAsType(source, R.id.goodsZKSwitch, "field 'mSwitchButton'", SwitchButton.class);
    target.goods_zk_layout = finder.findRequiredViewAsType(source, R.id.goods_zk_layout, "field 'goods_zk_layout'", LinearLayout.class);
    target.goods_zkl_Edit = finder.findRequiredViewAsType(source, R.id.goods_zkl_Edit, "field 'goods_zkl_Edit'", EditText.class);
    target.goods_zke_Tv = finder.findRequiredViewAsType(source, R.id.goods_zke_Tv, "field 'goods_zke_Tv'", TextView.class);
    // The button is looked up once as a plain View. It is then cast for the field and kept as that
    // view for unbind(), so the listener can be cleared without going through the target.
    view = finder.findRequiredView(source, R.id.goodsDoBtn, "field 'goodsDoBtn' and method 'goodsDo'");
    target.goodsDoBtn = finder.castView(view, R.id.goodsDoBtn, "field 'goodsDoBtn'", TextView.class);
    goodsDoView = view;
    // The anonymous listener captures target. This keeps the activity reachable from the button
    // until unbind() sets the listener to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goodsDo();
      }
    });
  }

  @Override
  public void unbind() {
    final T target = this.target;
    // Clearing this.target before any other work is what makes a repeat call throw instead of
    // silently nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsDetailLayout = null;
    target.titleTv = null;
    target.goods_mc_Tv = null;
    target.goods_ggxh_Tv = null;
    target.goods_dw_Tv = null;
    target.goods_hsdj_Edit = null;
    target.goods_sl_Edit = null;
    target.goods_hsje_Tv = null;
    target.goods_shuilv_Tv = null;
    target.goods_se_Tv = null;
    target.mSwitchButton = null;
    target.goods_zk_layout = null;
    target.goods_zkl_Edit = null;
    target.goods_zke_Tv = null;
    target.goodsDoBtn = null;

    // goodsDoView keeps the button even after target.goodsDoBtn is nulled above. That is why the
    // listener can still be removed here.
    goodsDoView.setOnClickListener(null);
    goodsDoView = null;
  }
}
