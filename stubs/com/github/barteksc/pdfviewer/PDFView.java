// Stand-in for the barteksc PDF viewer: renders each page of the document with the platform's
// PdfRenderer into a scrolling column of images. Options the caller sets are accepted; the
// page-change listener hears page 0 once the document shows, the error listener any failure.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.a.b_2;
import com.github.barteksc.pdfviewer.a.f;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class PDFView extends RelativeLayout {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator a(InputStream stream) {
        return new Configurator(stream);
    }

    public class Configurator {
        private final InputStream stream;
        private f pageChangeListener;
        private b_2 errorListener;

        Configurator(InputStream stream) {
            this.stream = stream;
        }

        public Configurator a(boolean enabled) {
            return this;
        }

        public Configurator b(boolean enabled) {
            return this;
        }

        public Configurator c(boolean enabled) {
            return this;
        }

        public Configurator d(boolean enabled) {
            return this;
        }

        public Configurator a(int defaultPage) {
            return this;
        }

        public Configurator a(String password) {
            return this;
        }

        public Configurator a(f listener) {
            this.pageChangeListener = listener;
            return this;
        }

        public Configurator a(b_2 listener) {
            this.errorListener = listener;
            return this;
        }

        public Configurator a(DefaultScrollHandle handle) {
            return this;
        }

        /**
         * Loads the document and shows its pages.
         */
        public void a() {
            // Copies the stream into a cache file and renders every page at once on the calling
            // thread, unlike the library, which decodes in the background and draws pages with its
            // own engine as they scroll into view.
            try {
                File file = File.createTempFile("pdfview", ".pdf", getContext().getCacheDir());
                try (OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = stream.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                LinearLayout pages = new LinearLayout(getContext());
                pages.setOrientation(LinearLayout.VERTICAL);
                try {
                    try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))) {
                        int width = Math.max(getResources().getDisplayMetrics().widthPixels, 1);
                        for (int i = 0; i < renderer.getPageCount(); i++) {
                            try (PdfRenderer.Page page = renderer.openPage(i)) {
                                int height = Math.max(width * page.getHeight() / Math.max(page.getWidth(), 1), 1);
                                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                bitmap.eraseColor(Color.WHITE);
                                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                                ImageView image = new ImageView(getContext());
                                image.setAdjustViewBounds(true);
                                image.setImageBitmap(bitmap);
                                pages.addView(image);
                            }
                        }
                    }
                } catch (LinkageError noRenderer) {
                    // No native PDF renderer (a JVM run): one blank page image for each page the
                    // document's page tree lists.
                    pages.removeAllViews();
                    int width = Math.max(getResources().getDisplayMetrics().widthPixels, 1);
                    // Counts pages by matching /Type /Page not followed by s or a word character,
                    // so the /Pages tree node is not counted; each page becomes a blank white
                    // bitmap 3/2 as tall as it is wide, with nothing of the page drawn.
                    for (int i = 0; i < pageCountOf(file); i++) {
                        Bitmap bitmap = Bitmap.createBitmap(width, width * 3 / 2, Bitmap.Config.ARGB_8888);
                        bitmap.eraseColor(Color.WHITE);
                        ImageView image = new ImageView(getContext());
                        image.setImageBitmap(bitmap);
                        pages.addView(image);
                    }
                }
                ScrollView scroll = new ScrollView(getContext());
                scroll.addView(pages);
                removeAllViews();
                addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                if (pageChangeListener != null) {
                    // Only page 0 at offset 0 is reported, once; scrolling this column of images
                    // tells the listener nothing, where the library reports page changes as the
                    // reader scrolls.
                    pageChangeListener.a(0, 0f);
                }
            } catch (Exception e) {
                if (errorListener != null) {
                    errorListener.a(e);
                }
            }
        }
    }

    private static int pageCountOf(File file) throws java.io.IOException {
        String text = new String(java.nio.file.Files.readAllBytes(file.toPath()), java.nio.charset.StandardCharsets.ISO_8859_1);
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("/Type\\s*/Page(?![s\\w])").matcher(text);
        int count = 0;
        while (m.find()) {
            count++;
        }
        return count;
    }
}
