/*
 * Binds a ChooseCompanyActivity in the same way: title, list, cancel view and login view. It looks
 * them up by the choose_account ids and writes them into fields of those names on the activity.
 * The cancel and login views both route clicks to onViewClicked, and unbind reverses all of this
 * once; calling unbind again throws because target is already null.
 */
package com.renmetra.yzf.publicmodel.login;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class ChooseCompanyActivity_ViewBinding<T extends ChooseCompanyActivity> implements Unbinder {
    protected T target;
    /**
     * Held only so unbind can remove the click listeners after the activity's fields are nulled.
     */
    private View cancelView;
    private View loginView;

    public ChooseCompanyActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.titleTextView = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTextView'", TextView.class);
        target.chooseAccountList = finder.findRequiredViewAsType(source, R.id.choose_account_list, "field 'chooseAccountList'", ListView.class);
        View view;
        // If the layout lacks this id, findRequiredView throws at bind time with the quoted
        // description rather than leaving the field null.
        view = finder.findRequiredView(source, R.id.choose_account_cancel, "field 'chooseAccountCancel' and method 'onViewClicked'");
        target.chooseAccountCancel = finder.castView(view, R.id.choose_account_cancel, "field 'chooseAccountCancel'", TextView.class);
        cancelView = view;
        // Each doClick forwards the clicked view, so the activity method must branch on its id to
        // know which button was pressed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.choose_account_login, "field 'chooseAccountLogin' and method 'onViewClicked'");
        target.chooseAccountLogin = finder.castView(view, R.id.choose_account_login, "field 'chooseAccountLogin'", TextView.class);
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind; the first one ends by clearing target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleTextView = null;
        target.chooseAccountList = null;
        target.chooseAccountCancel = null;
        target.chooseAccountLogin = null;

        // Removing the listeners before nulling the fields stops the captured target from being
        // reachable through these views.
        cancelView.setOnClickListener(null);
        cancelView = null;
        loginView.setOnClickListener(null);
        loginView = null;

        this.target = null;
    }
}
