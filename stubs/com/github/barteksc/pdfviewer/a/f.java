// Stand-in for the PDF viewer library's page-change listener.
package com.github.barteksc.pdfviewer.a;

public interface f {
    void a(int page, float pageOffset);
}
