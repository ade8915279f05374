/*
 * Binds the edit screen's views onto an EditPJNewActivity and later releases them. The constructor
 * looks up each view by resource id through the Finder and stores it in the activity's fields. It
 * also wires eight views so that their clicks, after debouncing, reach the activity's single
 * onClick. Views that get a listener are also kept in private fields here, so unbind can detach
 * those listeners and then clear every field it set. unbind may run only once per instance.
 */
package com.renmetra.yzf.activity.index.piaoju.upload;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class EditPJNewActivityUnbinder<T extends EditPJNewActivity> implements Unbinder {

  /**
   * Typed as T so a subclass of the activity can reuse this binding; the reference is held until
   * unbind and is null afterwards.
   */
  protected T target;

  /**
   * Each view* field keeps a view that was given a click listener, so unbind can remove it. For
   * the three buttons that have no activity field, these fields are the only reference.
   */
  private View viewLlZy;

  private View viewBtnJoinList;

  private View viewTvDate;

  private View viewIvAddPj;

  private View viewRightBtn;

  private View viewBtnUploadStart;

  private View viewBtnFinishEdit;

  private View viewBtnReupload;

  /**
   * Every lookup runs at once. findRequiredView and findRequiredViewAsType throw if an id is
   * missing from source or has the wrong type, and the quoted description names the field or
   * method in that error. A layout change that drops one of these ids therefore fails here rather
   * than at first use.
   */
  public EditPJNewActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: the view is found once, cast
    // for the field, then given the listener.
    View view;
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_zy, "field 'llZy' and method 'onClick'");
    target.llZy = finder.castView(view, R.id.ll_zy, "field 'llZy'", LinearLayout.class);
    viewLlZy = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, then calls
    // doClick. Every listener here passes the clicked view on, so the activity's onClick must tell
    // the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_edit_pj = finder.findRequiredViewAsType(source, R.id.ll_edit_pj, "field 'll_edit_pj'", LinearLayout.class);
    target.rgJsfs = finder.findRequiredViewAsType(source, R.id.rg_jsfs, "field 'rgJsfs'", RadioGroup.class);
    target.rbXj = finder.findRequiredViewAsType(source, R.id.rb_xj, "field 'rbXj'", RadioButton.class);
    target.rbYh = finder.findRequiredViewAsType(source, R.id.rb_yh, "field 'rbYh'", RadioButton.class);
    target.rbOther = finder.findRequiredViewAsType(source, R.id.rb_other, "field 'rbOther'", RadioButton.class);
    view = finder.findRequiredView(source, R.id.tv_edit_date, "field 'tvDate' and method 'onClick'");
    target.tvDate = finder.castView(view, R.id.tv_edit_date, "field 'tvDate'", TextView.class);
    viewTvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etRemark = finder.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.mRlReupload = finder.findRequiredViewAsType(source, R.id.rl_reupload, "field 'mRlReupload'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.iv_edit_add_pj, "field 'ivAddPj' and method 'onClick'");
    target.ivAddPj = finder.castView(view, R.id.iv_edit_add_pj, "field 'ivAddPj'", ImageView.class);
    viewIvAddPj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gvAddPj = finder.findRequiredViewAsType(source, R.id.gv_edit_add_pj, "field 'gvAddPj'", GridView.class);
    view = finder.findRequiredView(source, R.id.btn_upload_join_list, "field 'btnJoinList' and method 'onClick'");
    target.btnJoinList = finder.castView(view, R.id.btn_upload_join_list, "field 'btnJoinList'", Button.class);
    viewBtnJoinList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.moneyEdit = finder.findRequiredViewAsType(source, R.id.money_et, "field 'moneyEdit'", EditText.class);
    target.summaryTv = finder.findRequiredViewAsType(source, R.id.summary_tv, "field 'summaryTv'", TextView.class);
    target.llFirstEdit = finder.findRequiredViewAsType(source, R.id.ll_first_edit, "field 'llFirstEdit'", LinearLayout.class);
    target.rlAgainEdit = finder.findRequiredViewAsType(source, R.id.rl_again_edit, "field 'rlAgainEdit'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.rightTextView, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = finder.castView(view, R.id.rightTextView, "field 'rightBtn'", TextView.class);
    viewRightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three buttons are bound only for their clicks; the activity gets no field for them.
    view = finder.findRequiredView(source, R.id.btn_upload_start, "method 'onClick'");
    viewBtnUploadStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_finish_edit, "method 'onClick'");
    viewBtnFinishEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_reupload, "method 'onClick'");
    viewBtnReupload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local first, so the null check and the clearing below act on one reference.
    EditPJNewActivity target = this.target;
    // A repeated unbind throws here instead of failing on the listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.llZy = null;
    target.ll_edit_pj = null;
    target.rgJsfs = null;
    target.rbXj = null;
    target.rbYh = null;
    target.rbOther = null;
    target.tvDate = null;
    target.etRemark = null;
    target.mRlReupload = null;
    target.ivAddPj = null;
    target.gvAddPj = null;
    target.btnJoinList = null;
    target.moneyEdit = null;
    target.summaryTv = null;
    target.llFirstEdit = null;
    target.rlAgainEdit = null;
    target.rightBtn = null;

    // Removing each listener drops the anonymous class that holds the activity through the
    // captured target, so a view that outlives the activity does not keep it reachable.
    viewLlZy.setOnClickListener(null);
    viewLlZy = null;
    viewTvDate.setOnClickListener(null);
    viewTvDate = null;
    viewIvAddPj.setOnClickListener(null);
    viewIvAddPj = null;
    viewBtnJoinList.setOnClickListener(null);
    viewBtnJoinList = null;
    viewRightBtn.setOnClickListener(null);
    viewRightBtn = null;
    viewBtnUploadStart.setOnClickListener(null);
    viewBtnUploadStart = null;
    viewBtnFinishEdit.setOnClickListener(null);
    viewBtnFinishEdit = null;
    viewBtnReupload.setOnClickListener(null);
    viewBtnReupload = null;

    // Cleared last; this is what makes the check above fire on a repeated call.
    this.target = null;
  }
}
