/*
 * Fills the title and picture list fields of an EnterprisePictureActivity from the layout when
 * constructed and nulls them in unbind, which succeeds only once.
 */
package com.renmetra.yzf.publicmodel.enterprise;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class EnterprisePictureActivityUnbinder<T extends EnterprisePictureActivity> implements Unbinder {
    protected T target;

    public EnterprisePictureActivityUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.titleTextView = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTextView'", TextView.class);
        // The list is requested as a ListView, so a view of another class under list_pic makes
        // construction throw.
        target.listPic = finder.findRequiredViewAsType(source, R.id.list_pic, "field 'listPic'", ListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleTextView = null;
        target.listPic = null;

        this.target = null;
    }
}
