/*
 * Binds six views of a FaceReverseQRCodeActivity onto its fields: the title text, the QR image,
 * the card and layout around it, the result layout and the receiver text. It clears them again in
 * unbind. The constructor needs all six ids to be present in source. unbind resets every field to
 * null and then forgets the target, so a repeated unbind throws IllegalStateException.
 */
package com.renmetra.yzf.activity.index.reverse_data.rev;

import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class FaceReverseQRCodeUnbinder<T extends FaceReverseQRCodeActivity> implements Unbinder {
  protected T target;

  public FaceReverseQRCodeUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.qrCodeImageV = finder.findRequiredViewAsType(source, R.id.qrCodeImageV, "field 'qrCodeImageV'", ImageView.class);
    target.showQRCodeLayout = finder.findRequiredViewAsType(source, R.id.showQRCodeLayout, "field 'showQRCodeLayout'", RelativeLayout.class);
    // qrCodeImageVLayout is requested as the support-library CardView, so the view at this id must
    // be that class or a subclass, or the required lookup fails.
    target.qrCodeImageVLayout = finder.findRequiredViewAsType(source, R.id.qrCodeImageVLayout, "field 'qrCodeImageVLayout'", CardView.class);
    target.receiveResultLayout = finder.findRequiredViewAsType(source, R.id.receiveResultLayout, "field 'receiveResultLayout'", LinearLayout.class);
    target.receiverTv = finder.findRequiredViewAsType(source, R.id.receiverTv, "field 'receiverTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.qrCodeImageV = null;
    target.showQRCodeLayout = null;
    target.qrCodeImageVLayout = null;
    target.receiveResultLayout = null;
    target.receiverTv = null;

    this.target = null;
  }
}
