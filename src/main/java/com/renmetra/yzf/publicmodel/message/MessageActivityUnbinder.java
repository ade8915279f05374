/*
 * Binds MessageActivity's four views from a source by id and sends taps on tv_open_note to
 * onViewClicked through a debouncing listener. unbind later nulls those fields and detaches the
 * listener. The constructor does all the binding, so unbind is valid only after it. A second
 * unbind throws IllegalStateException because target has already been cleared.
 */
package com.renmetra.yzf.publicmodel.message;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class MessageActivityUnbinder<T extends MessageActivity> implements Unbinder {
  protected T target;

  private View clickView;

  public MessageActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleTextView = finder.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    View view;
    // The untyped lookup is used because the same view is both cast into tvOpenNote and kept in
    // clickView for the listener.
    view = finder.findRequiredView(source, R.id.tv_open_note, "field 'tvOpenNote' and method 'onViewClicked'");
    target.tvOpenNote = finder.castView(view, R.id.tv_open_note, "field 'tvOpenNote'", TextView.class);
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.linNote = finder.findRequiredViewAsType(source, R.id.lin_note, "field 'linNote'", LinearLayout.class);
    target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.tvOpenNote = null;
    target.linNote = null;
    target.viewpager = null;

    // Detaching the listener drops the anonymous class's reference to target, so the view no
    // longer holds the activity.
    clickView.setOnClickListener(null);
    clickView = null;

    this.target = null;
  }
}
