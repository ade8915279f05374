/*
 * Binds the profile views of a PersonalUserFragment. Six views are only assigned, five layouts are
 * assigned and also get click listeners, and the zhanghaoanquanLayout view gets a listener without
 * any field. Every listener is a DebouncingOnClickListener that passes the clicked view to the
 * fragment's onViewClicked, which has to tell the rows apart by view id. The six clickable views
 * are remembered here, so unbind can clear the eleven fragment fields, detach all six listeners
 * and drop the target; a second unbind throws IllegalStateException.
 */
package com.renmetra.yzf.activity.personal.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.renmetra.yzf.view.ObservableScrollView;
import com.renmetra.yzf.view.RoundImageView;

public class PersonalUserFragmentUnbinder<T extends PersonalUserFragment> implements Unbinder {
  protected T target;

  /**
   * Each private View field holds a view whose listener unbind must remove, and it is set at the
   * point where that listener is attached.
   */
  private View userGrzlLinView;

  private View userKfLinView;

  private View userGlzhglLinView;

  private View userQhzhLinView;

  private View userSeetingLinView;

  /**
   * This is the only clickable view with no fragment field, so this reference is unbind's only
   * handle on it.
   */
  private View zhanghaoanquanLayoutView;

  public PersonalUserFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw while binding, before any of
    // the listeners below are attached.
    target.userheadPic = finder.findRequiredViewAsType(source, R.id.userheadPic, "field 'userheadPic'", RoundImageView.class);
    target.userNameTv = finder.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    target.userPhoneTv = finder.findRequiredViewAsType(source, R.id.user_phoneTv, "field 'userPhoneTv'", TextView.class);
    target.unfinish_order = finder.findRequiredViewAsType(source, R.id.unfinish_order, "field 'unfinish_order'", TextView.class);
    target.editUserinfoPanel = finder.findRequiredViewAsType(source, R.id.edit_userinfo_panel, "field 'editUserinfoPanel'", LinearLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.user_grzl_lin, "field 'userGrzlLin' and method 'onViewClicked'");
    target.userGrzlLin = finder.castView(view, R.id.user_grzl_lin, "field 'userGrzlLin'", LinearLayout.class);
    userGrzlLinView = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind clears this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.user_kf_lin, "field 'userKfLin' and method 'onViewClicked'");
    target.userKfLin = finder.castView(view, R.id.user_kf_lin, "field 'userKfLin'", LinearLayout.class);
    userKfLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The view comes from id user_smrz_lin and is stored in field userGlzhglLin; the id, not the
    // field name, decides which view is bound.
    view = finder.findRequiredView(source, R.id.user_smrz_lin, "field 'userGlzhglLin' and method 'onViewClicked'");
    target.userGlzhglLin = finder.castView(view, R.id.user_smrz_lin, "field 'userGlzhglLin'", LinearLayout.class);
    userGlzhglLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.user_qhzh_lin, "field 'userQhzhLin' and method 'onViewClicked'");
    target.userQhzhLin = finder.castView(view, R.id.user_qhzh_lin, "field 'userQhzhLin'", LinearLayout.class);
    userQhzhLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.user_seeting_lin, "field 'userSeetingLin' and method 'onViewClicked'");
    target.userSeetingLin = finder.castView(view, R.id.user_seeting_lin, "field 'userSeetingLin'", LinearLayout.class);
    userSeetingLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.indexScrollView = finder.findRequiredViewAsType(source, R.id.indexScrollView, "field 'indexScrollView'", ObservableScrollView.class);
    // The description names only a method, because no fragment field is set for this view.
    view = finder.findRequiredView(source, R.id.zhanghaoanquanLayout, "method 'onViewClicked'");
    zhanghaoanquanLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the same eleven fields the constructor set; the views that were only assigned need no
    // other cleanup.
    target.userheadPic = null;
    target.userNameTv = null;
    target.userPhoneTv = null;
    target.unfinish_order = null;
    target.editUserinfoPanel = null;
    target.userGrzlLin = null;
    target.userKfLin = null;
    target.userGlzhglLin = null;
    target.userQhzhLin = null;
    target.userSeetingLin = null;
    target.indexScrollView = null;

    // Each listener is detached before its holder is nulled, since after that the view can no
    // longer be reached from this object.
    userGrzlLinView.setOnClickListener(null);
    userGrzlLinView = null;
    userKfLinView.setOnClickListener(null);
    userKfLinView = null;
    userGlzhglLinView.setOnClickListener(null);
    userGlzhglLinView = null;
    userQhzhLinView.setOnClickListener(null);
    userQhzhLinView = null;
    userSeetingLinView.setOnClickListener(null);
    userSeetingLinView = null;
    zhanghaoanquanLayoutView.setOnClickListener(null);
    zhanghaoanquanLayoutView = null;

    // Nulled last, so the guard at the top makes any repeated unbind fail.
    this.target = null;
  }
}
