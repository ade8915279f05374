/*
 * Looks up the UpdateGoodActivity form views (title, edit fields and tappable text views) through
 * ButterKnife's Finder and stores them in the target's fields. Three views also get debounced
 * click listeners: rightBtn calls to(), goods_xslxTv calls xzXslx() and goods_sl_Tv calls xsSl().
 * unbind() nulls all eight fields, detaches the three listeners and clears target, so a repeated
 * unbind() throws IllegalStateException.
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

public class UpdateGoodActivityBinding<T extends UpdateGoodActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these three raw views is held so that unbind() can clear exactly the listeners the
   * constructor attached; the typed fields on target are nulled separately.
   */
  private View rightBtnView;

  private View goodsXslxTvView;

  private View goodsSlTvView;

  public UpdateGoodActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // Uses findRequiredView followed by castView instead of findRequiredViewAsType, because the
    // untyped View is needed for the listener and the typed one for the field. The description
    // string names both uses and appears in the error if the view is missing.
    rightBtnView = finder.findRequiredView(source, R.id.rightBtn, "field 'rightBtn' and method 'to'");
    target.rightBtn = finder.castView(rightBtnView, R.id.rightBtn, "field 'rightBtn'", TextView.class);
    rightBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.to();
      }
    });
    target.goodsInfoLayout = finder.findRequiredViewAsType(source, R.id.goodsInfoLayout, "field 'goodsInfoLayout'", LinearLayout.class);
    target.goodMcEdit = finder.findRequiredViewAsType(source, R.id.good_mc_Edit, "field 'goodMcEdit'", EditText.class);
    goodsXslxTvView = finder.findRequiredView(source, R.id.goods_xslxTv, "field 'goodsXslxTv' and method 'xzXslx'");
    target.goodsXslxTv = finder.castView(goodsXslxTvView, R.id.goods_xslxTv, "field 'goodsXslxTv'", TextView.class);
    goodsXslxTvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xzXslx();
      }
    });
    target.goodGgxhEdit = finder.findRequiredViewAsType(source, R.id.good_ggxh_Edit, "field 'goodGgxhEdit'", EditText.class);
    target.goodJldwEdit = finder.findRequiredViewAsType(source, R.id.good_jldw_Edit, "field 'goodJldwEdit'", EditText.class);
    goodsSlTvView = finder.findRequiredView(source, R.id.goods_sl_Tv, "field 'goodsSlTv' and method 'xsSl'");
    target.goodsSlTv = finder.castView(goodsSlTvView, R.id.goods_sl_Tv, "field 'goodsSlTv'", TextView.class);
    goodsSlTvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xsSl();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.rightBtn = null;
    target.goodsInfoLayout = null;
    target.goodMcEdit = null;
    target.goodsXslxTv = null;
    target.goodGgxhEdit = null;
    target.goodJldwEdit = null;
    target.goodsSlTv = null;

    // Listeners are detached before the references are dropped; doing it the other way round would
    // call setOnClickListener on null.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    goodsXslxTvView.setOnClickListener(null);
    goodsXslxTvView = null;
    goodsSlTvView.setOnClickListener(null);
    goodsSlTvView = null;

    this.target = null;
  }
}
