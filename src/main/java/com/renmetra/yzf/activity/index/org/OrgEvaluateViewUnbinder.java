/*
 * Binds nine views of an OrgEvaluateActivity into its fields and clears them again, in the same
 * Butter Knife shape as the other unbinders here: lookup in the constructor, nulling in unbind,
 * and an exception on a second unbind.
 */
package com.renmetra.yzf.activity.index.org;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class OrgEvaluateViewUnbinder<T extends OrgEvaluateActivity> implements Unbinder {
    protected T target;

    public OrgEvaluateViewUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        // The field evaluateEdit is filled from the view with id evaluateEditText, so renaming
        // either side means checking the other; a view that is absent or of another type makes the
        // lookup throw.
        target.evaluateEdit = finder.findRequiredViewAsType(source, R.id.evaluateEditText, "field 'evaluateEdit'", EditText.class);
        // Same literal ids as the title and right button in OrgEvaluateNewViewUnbinder, so both
        // screens expect views carrying those ids.
        target.titleTv = finder.findRequiredViewAsType(source, 2131297968, "field 'titleTv'", TextView.class);
        target.rightBtn = finder.findRequiredViewAsType(source, 2131297742, "field 'rightBtn'", TextView.class);
        target.orgEvaluateRatingBar = finder.findRequiredViewAsType(source, R.id.orgEvaluateRatingBar, "field 'orgEvaluateRatingBar'", RatingBar.class);
        target.bad_evaluateLayout = finder.findRequiredViewAsType(source, R.id.bad_evaluateLayout, "field 'bad_evaluateLayout'", LinearLayout.class);
        target.checkBox1 = finder.findRequiredViewAsType(source, R.id.checkBox1, "field 'checkBox1'", CheckBox.class);
        target.checkBox2 = finder.findRequiredViewAsType(source, R.id.checkBox2, "field 'checkBox2'", CheckBox.class);
        target.checkBox3 = finder.findRequiredViewAsType(source, R.id.checkBox3, "field 'checkBox3'", CheckBox.class);
        target.checkBox4 = finder.findRequiredViewAsType(source, R.id.checkBox4, "field 'checkBox4'", CheckBox.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.evaluateEdit = null;
            target.titleTv = null;
            target.rightBtn = null;
            target.orgEvaluateRatingBar = null;
            target.bad_evaluateLayout = null;
            target.checkBox1 = null;
            target.checkBox2 = null;
            target.checkBox3 = null;
            target.checkBox4 = null;
            // Dropping the reference lets the activity be collected even if this unbinder outlives
            // it.
            this.target = null;
        }
    }
}
