/*
 * Connects a ScanScuessActivity's view fields to views found in a source object through a
 * ButterKnife Finder, and later clears them. The constructor looks up each view by resource id and
 * assigns it to the matching field on the target. unbind detaches the target and nulls those same
 * fields. The constructor runs first, and unbind succeeds only once per instance.
 */
package com.renmetra.yzf.activity.index.piaoju.scan;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

/**
 * The type parameter lets a subclass of the activity be bound with the same set of fields.
 */
public class ScanScuessActivityBinding<T extends ScanScuessActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind runs. After that it is null, which marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * source is the object the Finder searches for views, for example the activity or its root view.
   */
  public ScanScuessActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required: findRequiredViewAsType fails if the id is absent or the view is
    // not of the given class, and the quoted text names the field in that error. A failure part
    // way leaves the earlier fields set and the later ones unassigned.
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.fpDetailTv = finder.findRequiredViewAsType(source, R.id.fp_detailTv, "field 'fpDetailTv'", TextView.class);
    target.kpdateTv = finder.findRequiredViewAsType(source, R.id.kpdateTv, "field 'kpdateTv'", TextView.class);
    target.fpnumTv = finder.findRequiredViewAsType(source, R.id.fpnum_tv, "field 'fpnumTv'", TextView.class);
    target.buyerNameTv = finder.findRequiredViewAsType(source, R.id.buyerNameTv, "field 'buyerNameTv'", TextView.class);
    target.buyTypeNameTv = finder.findRequiredViewAsType(source, R.id.buyTypeNameTv, "field 'buyTypeNameTv'", TextView.class);
    target.buyTypeLayout = finder.findRequiredViewAsType(source, R.id.buyTypeLayout, "field 'buyTypeLayout'", LinearLayout.class);
    target.buyMoneyLayout = finder.findRequiredViewAsType(source, R.id.buyMoneyLayout, "field 'buyMoneyLayout'", LinearLayout.class);
    target.fpMoneyTv = finder.findRequiredViewAsType(source, R.id.fpMoneyTv, "field 'fpMoneyTv'", TextView.class);
    target.kpByNameTv = finder.findRequiredViewAsType(source, R.id.kpByNameTv, "field 'kpByNameTv'", TextView.class);
    target.fpdateTv = finder.findRequiredViewAsType(source, R.id.fpdateTv, "field 'fpdateTv'", TextView.class);
    target.memoTv = finder.findRequiredViewAsType(source, R.id.memoTv, "field 'memoTv'", TextView.class);
    target.commitEdit = finder.findRequiredViewAsType(source, R.id.commitEdit, "field 'commitEdit'", EditText.class);
    target.uploadScanPjBtn = finder.findRequiredViewAsType(source, R.id.uploadScanPjBtn, "field 'uploadScanPjBtn'", TextView.class);
    target.tvFpzl = finder.findRequiredViewAsType(source, R.id.tv_fpzl, "field 'tvFpzl'", TextView.class);
    target.endtypeRadioGroup = finder.findRequiredViewAsType(source, R.id.endtypeRadioGroup, "field 'endtypeRadioGroup'", RadioGroup.class);
    target.radiobtn1 = finder.findRequiredViewAsType(source, R.id.radiobtn1, "field 'radiobtn1'", RadioButton.class);
    target.radiobtn2 = finder.findRequiredViewAsType(source, R.id.radiobtn2, "field 'radiobtn2'", RadioButton.class);
    target.radiobtn3 = finder.findRequiredViewAsType(source, R.id.radiobtn3, "field 'radiobtn3'", RadioButton.class);
    target.fplxImageView = finder.findRequiredViewAsType(source, R.id.fplxImageView, "field 'fplxImageView'", ImageView.class);
    target.fpmoneyEdit = finder.findRequiredViewAsType(source, R.id.fpmoneyEdit, "field 'fpmoneyEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local so it can be cleared before the views are released. A second
    // call then finds null and throws instead of running again.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 21 fields assigned in the constructor, so the activity no longer holds references
    // to its views after unbinding.
    target.titleTv = null;
    target.fpDetailTv = null;
    target.kpdateTv = null;
    target.fpnumTv = null;
    target.buyerNameTv = null;
    target.buyTypeNameTv = null;
    target.buyTypeLayout = null;
    target.buyMoneyLayout = null;
    target.fpMoneyTv = null;
    target.kpByNameTv = null;
    target.fpdateTv = null;
    target.memoTv = null;
    target.commitEdit = null;
    target.uploadScanPjBtn = null;
    target.tvFpzl = null;
    target.endtypeRadioGroup = null;
    target.radiobtn1 = null;
    target.radiobtn2 = null;
    target.radiobtn3 = null;
    target.fplxImageView = null;
    target.fpmoneyEdit = null;
  }
}
