/*
 * Attaches the title, the right-hand button and a PhotoView from the project's own photoview
 * package to a ShowBigImageActivity, then detaches them in unbind.
 */
package com.renmetra.yzf.publicmodel.enterprise;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.renmetra.yzf.view.photoview.PhotoView;

public class ShowBigImageActivityUnbinder<T extends ShowBigImageActivity> implements Unbinder {
    protected T target;

    public ShowBigImageActivityUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.titleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        // right_btn is the same id that the address and company list binders use for their
        // right-hand button. Here it is stored as changeBtn.
        target.changeBtn = finder.findRequiredViewAsType(source, R.id.right_btn, "field 'changeBtn'", TextView.class);
        target.bigView = finder.findRequiredViewAsType(source, R.id.big_image, "field 'bigView'", PhotoView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.titleTv = null;
        target.changeBtn = null;
        target.bigView = null;

        this.target = null;
    }
}
