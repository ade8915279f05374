/*
 * Edits a phone number and regroups its digits after each change by rewriting the whole text with
 * spaces after the third and seventh digit. afterTextChanged does the rewrite, with the formatting
 * flag stopping the rewrite from reformatting itself. getContent strips the spaces back out.
 */
package com.renmetra.yzf.view.editxt;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A mobile-number field that shows the digits in groups of 3, 4 and 4 ("138 0000 0000") while
 * they are typed; {@link #getContent()} gives the digits without the spaces.
 */
public class RongDivisionEditText extends EditText {

    private static final int MAX_DIGITS = 11;

    /**
     * True while afterTextChanged rewrites the text, because s.replace fires afterTextChanged
     * again; the nested call returns at once.
     */
    private boolean formatting;

    public RongDivisionEditText(Context context) {
        super(context);
        init();
    }

    public RongDivisionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RongDivisionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The phone class brings up a dialling keypad, but the filter below only caps length, so
        // characters other than digits can still get in and are grouped like digits.
        setInputType(InputType.TYPE_CLASS_PHONE);
        // 11 digits and the 2 spaces between the groups.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_DIGITS + 2)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String divided = divide(s.toString());
                // Rewrites only when the grouping differs; if the text were replaced every time,
                // each change would trigger another replace.
                if (!divided.equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), divided);
                    formatting = false;
                }
            }
        });
    }

    /**
     * The typed digits, without the spaces that divide them.
     */
    public String getContent() {
        return getText().toString().replace(" ", "");
    }

    /**
     * Drops every space, then puts one before index 3 and 7 of what is left, e.g. "13800000000"
     * becomes "138 0000 0000" and "1380" becomes "138 0".
     */
    private static String divide(String text) {
        String digits = text.replace(" ", "");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                out.append(' ');
            }
            out.append(digits.charAt(i));
        }
        return out.toString();
    }
}
