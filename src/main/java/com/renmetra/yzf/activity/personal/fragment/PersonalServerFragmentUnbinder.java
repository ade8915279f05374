/*
 * Binds a grid view and two frame layouts of a PersonalServerFragment, and sends clicks on both
 * frames to the fragment's onViewClicked through debouncing listeners. The frame views are also
 * kept in private fields, so unbind can detach those listeners after nulling the fragment's
 * fields. Unbind works once and then throws.
 */
package com.renmetra.yzf.activity.personal.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.renmetra.yzf.view.ExpandGridView;

public class PersonalServerFragmentUnbinder<T extends PersonalServerFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener attached in the constructor.
   */
  private View fraLookQyModelView;

  private View fraTakeQyModelView;

  public PersonalServerFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.personalServerGridview = finder.findRequiredViewAsType(source, R.id.personal_server_gridview, "field 'personalServerGridview'", ExpandGridView.class);
    View view;
    // findRequiredView followed by castView gives both the raw view for the listener and the typed
    // field; the description text names the field and method for the failure message.
    view = finder.findRequiredView(source, R.id.fra_look_qy_model, "field 'fraLookQyModel' and method 'onViewClicked'");
    target.fraLookQyModel = finder.castView(view, R.id.fra_look_qy_model, "field 'fraLookQyModel'", FrameLayout.class);
    fraLookQyModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.fra_take_qy_model, "field 'fraTakeQyModel' and method 'onViewClicked'");
    target.fraTakeQyModel = finder.castView(view, R.id.fra_take_qy_model, "field 'fraTakeQyModel'", FrameLayout.class);
    fraTakeQyModelView = view;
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

    target.personalServerGridview = null;
    target.fraLookQyModel = null;
    target.fraTakeQyModel = null;

    // Removing the listener cuts the path from the view back to the fragment captured by the
    // anonymous listener.
    fraLookQyModelView.setOnClickListener(null);
    fraLookQyModelView = null;
    fraTakeQyModelView.setOnClickListener(null);
    fraTakeQyModelView = null;

    this.target = null;
  }
}
