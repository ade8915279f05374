package com.renmetra.yzf.view.ticket;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An input of the ticket detail form (a count or an amount).
 */
public class MyBinderEditText extends EditText {

    public MyBinderEditText(Context context) {
        super(context);
    }

    public MyBinderEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyBinderEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
