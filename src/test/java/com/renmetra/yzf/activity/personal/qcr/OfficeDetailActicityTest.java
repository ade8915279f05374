/*
 * Checks that an unsigned document's PDF reaches the screen. onePagePdf builds a minimal PDF in
 * memory and base64-encodes it, and the test queues it as the data of the document reply. The test
 * opens the list through OfficeListActivityTest.open, clicks the first row and builds
 * OfficeDetailActicity from the queued intent. It waits for the PDF view to render, checks that
 * one page image exists, and checks that the request named uuid d-1.
 */
package com.renmetra.yzf.activity.personal.qcr;

import android.util.Base64;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One unsigned document opened from the list: the server's base64 PDF is decoded and its page shown.
 */
@RunWith(RobolectricTestRunner.class)
public class OfficeDetailActicityTest {

    @Rule
    public Backend backend = new Backend();

    /** A one-page PDF written out by hand, with its cross-reference table. */
    private static String onePagePdf() {
        // Objects are numbered 1 to 3 in array order, which matches the 1 0 R, 2 0 R and 3 0 R
        // references inside them.
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 300] >>",
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        // Entry 0 is the free-list head that every xref table starts with; the range 0 4 covers it
        // plus the three objects.
        StringBuilder xref = new StringBuilder("xref\n0 4\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            // Each offset is taken before its object is appended, so it points at that object's
            // first byte, padded to ten digits; object 1 starts at 9, right after the 9-byte
            // header line.
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        // startxref must give the byte offset of the xref keyword, which at this point equals the
        // body length.
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 4 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        // US-ASCII keeps byte offsets equal to character counts, and NO_WRAP keeps line breaks out
        // of the JSON string.
        return Base64.encodeToString(pdf.toString().getBytes(StandardCharsets.US_ASCII), Base64.NO_WRAP);
    }

    @Test
    public void theDocumentsPdfIsShown() {
        backend.server.answer(ApiUrls.WX_UNSIGNED_DOCUMENT, "{\"code\":200,\"msg\":\"ok\",\"data\":\"" + onePagePdf() + "\"}");
        OfficeListActivity documents = OfficeListActivityTest.open(backend);
        ListView list = documents.findViewById(R.id.list_contract);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        OfficeDetailActicity page = Robolectric.buildActivity(OfficeDetailActicity.class, shadowOf(documents).getNextStartedActivity()).setup().get();
        assertEquals("文书详情", ((TextView) page.findViewById(R.id.title)).getText().toString());

        ViewGroup pdfView = page.findViewById(R.id.pdfView);
        Backend.await(() -> pdfView.getChildCount() > 0);
        // The PDF view holds a container whose first child is the page list; a one-page PDF gives
        // it one child.
        ViewGroup pages = (ViewGroup) ((ViewGroup) pdfView.getChildAt(0)).getChildAt(0);
        assertEquals(1, pages.getChildCount());
        assertTrue(((ImageView) pages.getChildAt(0)).getDrawable() != null);
        String sent = backend.server.lastRequest(ApiUrls.WX_UNSIGNED_DOCUMENT).body;
        // This test never supplies d-1 itself, so the uuid must come from the list screen's data.
        assertTrue(sent, sent.contains("uuid=d-1"));
    }
}
