/*
 * Binds the title, layout and pull-to-refresh list views into a KpTongJiActivity. It also sends
 * taps on the right image button to that activity's toAddKpActivity. The button view is also kept
 * in rightImageView, so unbind can detach the listener without going through the activity. unbind
 * nulls the bound fields, then the listener, then the target, and a second call throws.
 */
package com.renmetra.yzf.activity.index.kptj;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.renmetra.yzf.view.PullRefreshListView;

public class KpTongJiActivityBinding<T extends KpTongJiActivity> implements Unbinder {
  protected T target;

  private View rightImageView;

  public KpTongJiActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTextView = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    View view;
    // The button is fetched once as a plain View, then cast to ImageView for the activity's field.
    // The uncast view is stored so unbind can reach it later.
    view = finder.findRequiredView(source, R.id.rightImageBtn, "field 'rightImage' and method 'toAddKpActivity'");
    target.rightImage = finder.castView(view, R.id.rightImageBtn, "field 'rightImage'", ImageView.class);
    rightImageView = view;
    // The debouncing listener ignores taps that come in before the previous tap has finished being
    // handled, so a quick double tap calls toAddKpActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toAddKpActivity();
      }
    });
    target.kptjLayout = finder.findRequiredViewAsType(source, R.id.kptjLayout, "field 'kptjLayout'", LinearLayout.class);
    target.pjtongjiListView = finder.findRequiredViewAsType(source, R.id.pjtongjiListView, "field 'pjtongjiListView'", PullRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.rightImage = null;
    target.kptjLayout = null;
    target.pjtongjiListView = null;

    // Removing the anonymous listener, which holds the target, stops the button from keeping the
    // activity reachable.
    rightImageView.setOnClickListener(null);
    rightImageView = null;

    this.target = null;
  }
}
