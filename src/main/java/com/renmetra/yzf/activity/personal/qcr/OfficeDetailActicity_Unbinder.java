/*
 * Binds the title text and a PDFView of an OfficeDetailActicity by resource id through the Finder,
 * storing both on the target. Unbind clears those two fields and then drops the held target, so
 * the activity's views are no longer reachable from here.
 */
package com.renmetra.yzf.activity.personal.qcr;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.github.barteksc.pdfviewer.PDFView;

public class OfficeDetailActicity_Unbinder<T extends OfficeDetailActicity> implements Unbinder {
  protected T target;

  public OfficeDetailActicity_Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTextView = finder.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    target.pdfView = finder.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds the target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.pdfView = null;

    this.target = null;
  }
}
