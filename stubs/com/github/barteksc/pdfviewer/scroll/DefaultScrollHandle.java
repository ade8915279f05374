// Stand-in for the PDF viewer library's scroll handle; the stand-in view scrolls by itself.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle {
    public DefaultScrollHandle(Context context) {
    }
}
