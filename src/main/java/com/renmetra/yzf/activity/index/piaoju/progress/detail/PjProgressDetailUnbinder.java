/*
 * Finds the activity's views in the given source, stores them in the target's fields, and sends
 * clicks on four views to target.onClick through debouncing listeners. The constructor does all of
 * the wiring at once. unbind undoes it: it nulls the target's fields, detaches the four listeners
 * and then drops the target reference. Each lookup is required, so a missing id fails during
 * construction, and the quoted text names the field or method in that failure's message. unbind
 * works once; a second call throws.
 */
package com.renmetra.yzf.activity.index.piaoju.progress.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.renmetra.yzf.view.LGridView;

/**
 * Auto-generated file. Do not modify!
 */
public class PjProgressDetailUnbinder<T extends PjProgressDetailActivity> implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * This field and the three below are kept only so that unbind can remove their click listeners.
   */
  private View reEditPjView;

  private View rightBtnView;

  private View agreeView;

  private View refuseView;

  public PjProgressDetailUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.mHistoryState = finder.findRequiredViewAsType(source, R.id.history_state, "field 'mHistoryState'", TextView.class);
    target.mItemUploadmsgDate = finder.findRequiredViewAsType(source, R.id.item_uploadmsg_date, "field 'mItemUploadmsgDate'", TextView.class);
    target.mHistoryGrideview = finder.findRequiredViewAsType(source, R.id.history_grideview, "field 'mHistoryGrideview'", LGridView.class);
    target.mHistoryGrideviewPaymethod = finder.findRequiredViewAsType(source, R.id.history_grideview_paymethod, "field 'mHistoryGrideviewPaymethod'", TextView.class);
    target.mHistoryGrideviewMemo = finder.findRequiredViewAsType(source, R.id.history_grideview_memo, "field 'mHistoryGrideviewMemo'", TextView.class);
    target.mHistoryGrideviewMny = finder.findRequiredViewAsType(source, R.id.history_grideview_mny, "field 'mHistoryGrideviewMny'", TextView.class);
    target.mRecyclerViewRecord = finder.findRequiredViewAsType(source, R.id.recycler_view_record, "field 'mRecyclerViewRecord'", RecyclerView.class);
    target.mLlContainerRecord = finder.findRequiredViewAsType(source, R.id.ll_container_record, "field 'mLlContainerRecord'", LinearLayout.class);
    // Looked up as a plain View first because this one view both fills mTvReEditPj and gets a
    // click listener.
    view = finder.findRequiredView(source, R.id.tv_reEditPj, "field 'mTvReEditPj' and method 'onClick'");
    target.mTvReEditPj = finder.castView(view, R.id.tv_reEditPj, "field 'mTvReEditPj'", TextView.class);
    reEditPjView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mRlApproveBtnContainer = finder.findRequiredViewAsType(source, R.id.rl_approve_btn_container, "field 'mRlApproveBtnContainer'", RelativeLayout.class);
    target.rlBottomContainer = finder.findRequiredViewAsType(source, R.id.rl_bottom_container, "field 'rlBottomContainer'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.nav_right_view_tv, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = finder.castView(view, R.id.nav_right_view_tv, "field 'rightBtn'", TextView.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Agree and refuse get no field on the target, only click bindings. All four views share one
    // onClick, which receives the clicked view so it can tell them apart by id.
    view = finder.findRequiredView(source, R.id.btn_approve_btn_agree, "method 'onClick'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_approve_btn_refuse, "method 'onClick'");
    refuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the null check and the clearing steps all use the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.mHistoryState = null;
    target.mItemUploadmsgDate = null;
    target.mHistoryGrideview = null;
    target.mHistoryGrideviewPaymethod = null;
    target.mHistoryGrideviewMemo = null;
    target.mHistoryGrideviewMny = null;
    target.mRecyclerViewRecord = null;
    target.mLlContainerRecord = null;
    target.mTvReEditPj = null;
    target.mLlContent = null;
    target.mRlApproveBtnContainer = null;
    target.rlBottomContainer = null;
    target.rightBtn = null;

    // The anonymous listeners capture target, so removing them stops views that outlive the
    // activity from keeping it reachable.
    reEditPjView.setOnClickListener(null);
    reEditPjView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
    refuseView.setOnClickListener(null);
    refuseView = null;

    // Cleared last; any later unbind call throws.
    this.target = null;
  }
}
