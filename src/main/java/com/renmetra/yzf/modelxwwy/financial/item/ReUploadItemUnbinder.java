/*
 * Binds a FinancialImageReUploadItem's image, delete and error views, and forwards debounced
 * clicks on the delete view to target.onClickEvent. The delete view is kept in deleteView so
 * unbind can remove its listener. That listener holds target, so unbind detaches it before
 * dropping the references.
 */
package com.renmetra.yzf.modelxwwy.financial.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class ReUploadItemUnbinder<T extends FinancialImageReUploadItem>
  implements Unbinder {
  private View deleteView;
  protected T target;

  public ReUploadItemUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.financialDetailImage = finder.findRequiredViewAsType(source, R.id.financial_detail_image, "field 'financialDetailImage'", ImageView.class);
    // Found once as a plain View, then checked as an ImageView by castView. The same object gets
    // the listener, so field and listener refer to one view.
    View view = finder.findRequiredView(source, R.id.financial_detail_image_delete, "field 'financialDetailImageDelete' and method 'onClickEvent'");
    target.financialDetailImageDelete = finder.castView(view, R.id.financial_detail_image_delete, "field 'financialDetailImageDelete'", ImageView.class);
    this.deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEvent(clicked);
      }
    });
    // Looked up after the listener is set, so if this fails the constructor throws with the
    // listener already on the delete view.
    target.financialDetailImageErrorIv = finder.findRequiredViewAsType(source, R.id.financial_detail_image_error_iv, "field 'financialDetailImageErrorIv'", TextView.class);
  }

  @Override
  public void unbind() {
    T t = this.target;
    if (t == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    t.financialDetailImage = null;
    t.financialDetailImageDelete = null;
    t.financialDetailImageErrorIv = null;
    this.deleteView.setOnClickListener(null);
    this.deleteView = null;
    this.target = null;
  }
}
