/*
 * Binds three required views of a FinancialImageAuditingItem (image, error text and delete icon)
 * and clears them in unbind. The delete icon is bound only as a field: no click listener is
 * attached, unlike the other image unbinders here.
 */
package com.renmetra.yzf.modelxwwy.financial.item;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class ImageAuditingItemUnbinder<T extends FinancialImageAuditingItem>
    implements Unbinder {
  protected T target;
  
  public ImageAuditingItemUnbinder(T target, Finder finder, Object source) {
    this.target = target;
    target.financialDetailImage = finder.findRequiredViewAsType(source, R.id.financial_detail_image, "field 'financialDetailImage'", ImageView.class);
    // Bound as a TextView despite the Iv suffix, so the layout view must be a TextView.
    target.financialDetailImageErrorIv = finder.findRequiredViewAsType(source, R.id.financial_detail_image_error_iv, "field 'financialDetailImageErrorIv'", TextView.class);
    target.financialDetailImageDelete = finder.findRequiredViewAsType(source, R.id.financial_detail_image_delete, "field 'financialDetailImageDelete'", ImageView.class);
  }
  
  @Override
  public void unbind() {
    T t = this.target;
    if (t == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    t.financialDetailImage = null;
    t.financialDetailImageErrorIv = null;
    t.financialDetailImageDelete = null;
    this.target = null;
  }
}
