// Stand-in for the QKK signing SDK's web view: a plain WebView.
package com.mm.qkksign.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class QkkWebView extends WebView {
    public QkkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
