/*
 * Binds the image view and error TextView of a FinancialImageReadItem, with no listeners, and
 * nulls both in unbind. A second unbind throws IllegalStateException because target is already
 * null.
 */
package com.renmetra.yzf.modelxwwy.financial.item;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class ImageReadItemUnbinder<T extends FinancialImageReadItem>
    implements Unbinder {
  protected T target;
  
  public ImageReadItemUnbinder(T target, Finder finder, Object source) {
    this.target = target;
    target.financialDetailImage = finder.findRequiredViewAsType(source, R.id.financial_detail_image, "field 'financialDetailImage'", ImageView.class);
    // Required, so a layout for this item without the error view fails at bind time.
    target.financialDetailImageErrorIv = finder.findRequiredViewAsType(source, R.id.financial_detail_image_error_iv, "field 'financialDetailImageErrorIv'", TextView.class);
  }
  
  @Override
  public void unbind() {
    T t = this.target;
    if (t == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    t.financialDetailImage = null;
    t.financialDetailImageErrorIv = null;
    this.target = null;
  }
}
