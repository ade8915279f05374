/*
 * Binds PjProgressListItem's seven view fields from a row view through Butterknife's Finder and
 * clears them again in unbind. No listeners are attached here, so unbinding only nulls the fields
 * and the target reference.
 */
package com.renmetra.yzf.activity.index.piaoju.progress.list;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class PjProgressListItemUnbinder<T extends PjProgressListItem>
    implements Unbinder {
  protected T target;

  /**
   * Every lookup is required and throws if the row layout lacks that id or the view has another
   * type, so the item layout must keep all seven views.
   */
  public PjProgressListItemUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name is used only in the exception message when the lookup fails.
    target.itemUploadmsgPic = finder.findRequiredViewAsType(source, R.id.item_uploadmsg_pic, "field 'itemUploadmsgPic'", ImageView.class);
    target.itemUploadmsgPaymethod = finder.findRequiredViewAsType(source, R.id.item_uploadmsg_paymethod, "field 'itemUploadmsgPaymethod'", TextView.class);
    target.itemUploadmsgZy = finder.findRequiredViewAsType(source, R.id.item_uploadmsg_zy, "field 'itemUploadmsgZy'", TextView.class);
    target.itemUploadmsgMoney = finder.findRequiredViewAsType(source, R.id.item_uploadmsg_money, "field 'itemUploadmsgMoney'", TextView.class);
    target.itemUploadmsgApprovestate = finder.findRequiredViewAsType(source, R.id.item_uploadmsg_approvestate, "field 'itemUploadmsgApprovestate'", TextView.class);
    target.itemUploadmsgDate = finder.findRequiredViewAsType(source, R.id.item_uploadmsg_date, "field 'itemUploadmsgDate'", TextView.class);
    target.itemUploadmsgImgcounts = finder.findRequiredViewAsType(source, R.id.item_uploadmsg_imgcounts, "field 'itemUploadmsgImgcounts'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so calling unbind a second time throws instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemUploadmsgPic = null;
    target.itemUploadmsgPaymethod = null;
    target.itemUploadmsgZy = null;
    target.itemUploadmsgMoney = null;
    target.itemUploadmsgApprovestate = null;
    target.itemUploadmsgDate = null;
    target.itemUploadmsgImgcounts = null;

    this.target = null;
  }
}
