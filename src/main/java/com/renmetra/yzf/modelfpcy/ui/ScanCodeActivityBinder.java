/*
 * Looks up ten required views of the scan screen, casts each to its expected widget type and
 * assigns it to a field of the target activity; unbind nulls those fields again. No click
 * listeners are attached here, so unbind only has to clear fields and not detach anything. If a
 * view is missing or has another type, the constructor fails, and the description string names the
 * field.
 */
package com.renmetra.yzf.modelfpcy.ui;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.dzf.scanqrlib.view.DzfScanView;

public class ScanCodeActivityBinder<T extends ScanCodeActivity> implements Unbinder {
  /**
   * Null after unbind, which makes any second unbind throw.
   */
  protected T target;

  public ScanCodeActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.dzfScanView = finder.findRequiredViewAsType(source, R.id.dzfScanView, "field 'dzfScanView'", DzfScanView.class);
    target.ivFlashLight = finder.findRequiredViewAsType(source, R.id.iv_flash_light, "field 'ivFlashLight'", CheckBox.class);
    // Looked up by the same numeric id as the title field of the invoice screen binder.
    target.titleTextView = finder.findRequiredViewAsType(source, 2131297968, "field 'titleTextView'", TextView.class);
    target.rightImg = finder.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", LinearLayout.class);
    target.ivWarnIcon = finder.findRequiredViewAsType(source, R.id.iv_warn_icon, "field 'ivWarnIcon'", ImageView.class);
    target.ivScanFail = finder.findRequiredViewAsType(source, R.id.iv_scan_fail, "field 'ivScanFail'", ImageView.class);
    target.tvScanFailDescription = finder.findRequiredViewAsType(source, R.id.tv_scan_fail_description, "field 'tvScanFailDescription'", TextView.class);
    target.btnReScan = finder.findRequiredViewAsType(source, R.id.btn_reScan, "field 'btnReScan'", TextView.class);
    target.containerLlScanFailed = finder.findRequiredViewAsType(source, R.id.container_ll_scan_failed, "field 'containerLlScanFailed'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dzfScanView = null;
    target.ivFlashLight = null;
    target.titleTextView = null;
    target.rightImg = null;
    target.titleBar = null;
    target.ivWarnIcon = null;
    target.ivScanFail = null;
    target.tvScanFailDescription = null;
    target.btnReScan = null;
    target.containerLlScanFailed = null;

    // Dropping the reference also lets the activity be collected while this binder object is still
    // alive.
    this.target = null;
  }
}
