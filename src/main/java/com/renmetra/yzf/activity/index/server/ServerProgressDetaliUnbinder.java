/*
 * Binds the nine views of ServerProgressDetaliActivity: the title, four detail text views, the
 * attachments placeholder, two row containers and the scroll view. The constructor finds each one
 * by id in source, checks its type and writes it into the activity field of the same name. unbind
 * nulls every one of those fields and then the target, so the activity must not use them
 * afterwards, and a second unbind throws.
 */
package com.renmetra.yzf.activity.index.server;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

// Generated code from Butter Knife. Do not modify!
public class ServerProgressDetaliUnbinder<T extends ServerProgressDetaliActivity> implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null means the bindings are already
   * cleared.
   */
  protected T target;

  public ServerProgressDetaliUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup: the quoted field name is used in the error reported when the id is
    // missing or points to a view of another type.
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.title_textView, "field 'titleTextView'", TextView.class);
    target.tvDetailName = finder.findRequiredViewAsType(source, R.id.tv_detail_name, "field 'tvDetailName'", TextView.class);
    target.tvDetailTime = finder.findRequiredViewAsType(source, R.id.tv_detail_time, "field 'tvDetailTime'", TextView.class);
    target.tvDetailStates = finder.findRequiredViewAsType(source, R.id.tv_detail_states, "field 'tvDetailStates'", TextView.class);
    target.tvDetailNeed = finder.findRequiredViewAsType(source, R.id.tv_detail_need, "field 'tvDetailNeed'", TextView.class);
    target.listDetailMake = finder.findRequiredViewAsType(source, R.id.list_detail_make, "field 'listDetailMake'", LinearLayout.class);
    target.tvDetailMake = finder.findRequiredViewAsType(source, R.id.tv_detail_make, "field 'tvDetailMake'", TextView.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.linServerDetail = finder.findRequiredViewAsType(source, R.id.lin_server_detail, "field 'linServerDetail'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Detects unbind being called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.tvDetailName = null;
    target.tvDetailTime = null;
    target.tvDetailStates = null;
    target.tvDetailNeed = null;
    target.listDetailMake = null;
    target.tvDetailMake = null;
    target.scrollView = null;
    target.linServerDetail = null;

    this.target = null;
  }
}
