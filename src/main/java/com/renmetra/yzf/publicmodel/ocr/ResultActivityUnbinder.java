/*
 * Fills each bound view field of an IDOcrResultActivity in the constructor and clears them in
 * unbind. findRequiredViewAsType fails when an id is missing from the source or has another view
 * type, so the layout must hold all eight ids with matching types. unbind may be called once only:
 * a second call finds target already null and throws.
 */
package com.renmetra.yzf.publicmodel.ocr;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class ResultActivityUnbinder<T extends IDOcrResultActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  public ResultActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each description string names the target field so that a missing view is reported against
    // that field.
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.title_id_textView, "field 'titleTextView'", TextView.class);
    target.tvResultName = finder.findRequiredViewAsType(source, R.id.tv_result_name, "field 'tvResultName'", EditText.class);
    target.tvResultIdnum = finder.findRequiredViewAsType(source, R.id.tv_result_idnum, "field 'tvResultIdnum'", TextView.class);
    target.tvResultNation = finder.findRequiredViewAsType(source, R.id.tv_result_nation, "field 'tvResultNation'", TextView.class);
    target.tvResultTime = finder.findRequiredViewAsType(source, R.id.tv_result_time, "field 'tvResultTime'", TextView.class);
    target.imageResultFace = finder.findRequiredViewAsType(source, R.id.image_result_face, "field 'imageResultFace'", ImageView.class);
    target.imageResultBack = finder.findRequiredViewAsType(source, R.id.image_result_back, "field 'imageResultBack'", ImageView.class);
    target.tvResultOk = finder.findRequiredViewAsType(source, R.id.tv_result_ok, "field 'tvResultOk'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.tvResultName = null;
    target.tvResultIdnum = null;
    target.tvResultNation = null;
    target.tvResultTime = null;
    target.imageResultFace = null;
    target.imageResultBack = null;
    target.tvResultOk = null;

    // The reference is dropped after the fields are cleared, so the activity is no longer held
    // after unbind.
    this.target = null;
  }
}
