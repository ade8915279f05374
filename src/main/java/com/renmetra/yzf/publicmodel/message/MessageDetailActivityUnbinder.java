/*
 * Binds MessageDetailActivity's six views from a source by id. tv_message_detail_to_order also
 * gets a debouncing listener that calls onViewClicked. unbind nulls each bound field, detaches
 * that listener and clears target. Calling unbind a second time throws IllegalStateException.
 */
package com.renmetra.yzf.publicmodel.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class MessageDetailActivityUnbinder<T extends MessageDetailActivity> implements Unbinder {
  protected T target;

  private View clickView;

  public MessageDetailActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleTextView = finder.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    target.msgImage = finder.findRequiredViewAsType(source, R.id.msg_image, "field 'msgImage'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    View view;
    // Looked up untyped so the same view can be cast into its field and also kept in clickView for
    // the listener.
    view = finder.findRequiredView(source, R.id.tv_message_detail_to_order, "field 'tvMessageDetailToOrder' and method 'onViewClicked'");
    target.tvMessageDetailToOrder = finder.castView(view, R.id.tv_message_detail_to_order, "field 'tvMessageDetailToOrder'", TextView.class);
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.msgImage = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.tvContent = null;
    target.tvMessageDetailToOrder = null;

    // Clearing the listener removes the anonymous class's hold on target, so the view does not
    // keep the activity alive after unbind.
    clickView.setOnClickListener(null);
    clickView = null;

    this.target = null;
  }
}
