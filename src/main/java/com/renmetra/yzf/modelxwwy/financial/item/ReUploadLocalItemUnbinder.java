/*
 * Binds a FinancialImageReUploadILoacltem the same way as the image item unbinder: image and
 * delete views are bound, and debounced delete clicks go to target.onClickEvent. unbind clears the
 * fields, removes the listener and throws on a second call.
 */
package com.renmetra.yzf.modelxwwy.financial.item;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class ReUploadLocalItemUnbinder<T extends FinancialImageReUploadILoacltem>
  implements Unbinder {
  private View deleteView;
  protected T target;

  public ReUploadLocalItemUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.financialDetailImage = finder.findRequiredViewAsType(source, R.id.financial_detail_image, "field 'financialDetailImage'", ImageView.class);
    // source is overwritten with the found delete view, so from here on it is that View, not the
    // original root.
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
    // Removing the listener drops its captured target, so the view no longer keeps the item
    // reachable.
    this.deleteView.setOnClickListener(null);
    this.deleteView = null;
    this.target = null;
  }
}
