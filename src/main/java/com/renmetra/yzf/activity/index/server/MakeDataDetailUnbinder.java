/*
 * Binds the four views of MakeDataDetailAcyivity. The constructor looks up each one in source by
 * id, checks its type and stores it in the activity's field. unbind nulls those fields and then
 * the target, so a second unbind throws.
 */
package com.renmetra.yzf.activity.index.server;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.github.barteksc.pdfviewer.PDFView;

// Generated code from Butter Knife. Do not modify!
public class MakeDataDetailUnbinder<T extends MakeDataDetailAcyivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null is the marker for bindings that are already
   * cleared.
   */
  protected T target;

  public MakeDataDetailUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name goes into the lookup's error message when a required view is missing.
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.title_textView, "field 'titleTextView'", TextView.class);
    target.imageMakeData = finder.findRequiredViewAsType(source, R.id.image_make_data, "field 'imageMakeData'", ImageView.class);
    target.pdfView = finder.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.imageMakeData = null;
    target.pdfView = null;
    target.rightBtn = null;

    this.target = null;
  }
}
