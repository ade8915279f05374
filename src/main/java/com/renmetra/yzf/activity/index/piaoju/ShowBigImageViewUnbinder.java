/*
 * Butter Knife unbinder for ShowBigImageView: the constructor fills bigImageView from source and
 * throws if that view is absent, and unbind nulls it once and throws on any later call.
 */
package com.renmetra.yzf.activity.index.piaoju;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class ShowBigImageViewUnbinder<T extends ShowBigImageView> implements Unbinder {
    protected T target;

    public ShowBigImageViewUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        target.bigImageView = finder.findRequiredViewAsType(source, R.id.upload_showbig_image_iv, "field \'bigImageView\'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.bigImageView = null;
            // A null target is the only sign that unbind already ran.
            this.target = null;
        }
    }
}
