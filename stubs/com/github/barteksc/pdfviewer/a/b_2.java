// Stand-in for the PDF viewer library's error listener.
package com.github.barteksc.pdfviewer.a;

public interface b_2 {
    void a(Throwable t);
}
