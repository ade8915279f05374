/*
 * Binds the views of a ChooseAccountActivity layout into the activity's fields, sends clicks on
 * the cancel and login views to its onViewClicked method, and undoes both in unbind. The
 * constructor runs once against an inflated source and looks every view up by id. unbind clears
 * the activity fields and the listeners, then drops target, so a second unbind throws.
 */
package com.renmetra.yzf.publicmodel.login;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class ChooseAccountActivity_ViewBinding<T extends ChooseAccountActivity> implements Unbinder {
    protected T target;
    /**
     * The two clickable views are kept here because unbind clears the activity's own fields before
     * it removes the listeners.
     */
    private View cancelView;
    private View loginView;

    public ChooseAccountActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.titleTextView = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTextView'", TextView.class);
        target.chooseAccountList = finder.findRequiredViewAsType(source, R.id.choose_account_list, "field 'chooseAccountList'", ListView.class);
        View view;
        // findRequiredView throws, naming the field and method in the message, when the id is
        // missing. A layout without this view therefore fails at bind time and never leaves a null
        // field.
        view = finder.findRequiredView(source, R.id.choose_account_cancel, "field 'chooseAccountCancel' and method 'onViewClicked'");
        target.chooseAccountCancel = finder.castView(view, R.id.choose_account_cancel, "field 'chooseAccountCancel'", TextView.class);
        cancelView = view;
        // Both views share the same target method, so onViewClicked has to tell them apart by the
        // id of the clicked view. The debouncing base class suppresses rapid repeat clicks before
        // doClick runs.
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
        // target is set to null at the end of the first unbind, so this check rejects a repeated
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleTextView = null;
        target.chooseAccountList = null;
        target.chooseAccountCancel = null;
        target.chooseAccountLogin = null;

        // The listeners capture target, so they are detached before the references are dropped and
        // the views stop reaching the activity.
        cancelView.setOnClickListener(null);
        cancelView = null;
        loginView.setOnClickListener(null);
        loginView = null;

        this.target = null;
    }
}
