/*
 * Binds a FinancialImageItem's image and delete views. Clicks on the delete view go to
 * target.onClickEvent through a DebouncingOnClickListener, which ignores rapid repeat clicks.
 * unbind clears both fields, detaches the listener and releases the view, and throws if called
 * twice.
 */
package com.renmetra.yzf.modelxwwy.financial.item;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class ImageItemUnbinder<T extends FinancialImageItem>
  implements Unbinder {
  private View deleteView;
  protected T target;

  public ImageItemUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.financialDetailImage = finder.findRequiredViewAsType(source, R.id.financial_detail_image, "field 'financialDetailImage'", ImageView.class);
    // The parameter source is reused to hold the delete view, so later lines treat it as a View.
    // The anonymous listener captures target, which is why target is final.
    source = finder.findRequiredView(source, R.id.financial_detail_image_delete, "field 'financialDetailImageDelete' and method 'onClickEvent'");
    target.financialDetailImageDelete = finder.castView((View) source, R.id.financial_detail_image_delete, "field 'financialDetailImageDelete'", ImageView.class);
    this.deleteView = ((View) source);
    ((View) source).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickEvent(view);
      }
    });
  }

  @Override
  public void unbind() {
    T t = this.target;
    if (t == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    t.financialDetailImage = null;
    t.financialDetailImageDelete = null;
    this.deleteView.setOnClickListener(null);
    this.deleteView = null;
    this.target = null;
  }
}
