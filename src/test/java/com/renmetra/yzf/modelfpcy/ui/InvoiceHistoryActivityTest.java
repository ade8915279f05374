/*
 * A single test reaches invoice history through the right button of the invoice home, building the
 * history activity from the intent the home started. Answers for the list and recheck paths are
 * set before either activity opens. It finds the row by its text, clicks that row's identify
 * button, and then waits for the recheck request and a second list request. find is static and
 * package-visible.
 */
package com.renmetra.yzf.modelfpcy.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InvoiceHistoryActivityTest {

    private static final String LIST = "/app/invoice/tiketAll.json";
    private static final String RECHECK = "/app/invoice/manualRecognition.json";

    @Rule
    public Backend backend = new Backend();

    @Test
    public void historyShowsTheChecksAndAFailedOneIsRecognisedAgain() {
        // One invoice with status 3, whose identify button the test expects to be visible.
        backend.server.answer(LIST, "{\"success\":true,\"msg\":\"ok\",\"resnumber\":0,\"datas\":{\"pageNum\":1,\"invoices\":["
                + "{\"invoiceId\":\"inv-9\",\"type\":1,\"fpCode\":\"044001900111\",\"fpNumber\":\"12345678\","
                + "\"kpDate\":\"2024-05-01\",\"kpMoney\":\"106.00\",\"infoDate\":\"2024-05-02\",\"status\":3}]}}");
        backend.server.answer(RECHECK, "{\"success\":true,\"msg\":\"已提交识别\",\"resnumber\":0}");
        InvoiceMainActivity home = Robolectric.buildActivity(InvoiceMainActivity.class, Backend.tapAllAppsCell("发票查验")).setup().get();
        home.findViewById(R.id.right_btn).performClick();
        InvoiceHistoryActivity activity = Robolectric.buildActivity(InvoiceHistoryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View list = activity.findViewById(R.id.invoice_history_list);

        Backend.await(() -> find(list, "12345678") != null);
        assertNotNull(find(list, "106.00"));
        // The first list request asks for pageNum=1.
        assertTrue(backend.server.lastRequest(LIST).body.contains("pageNum=1"));

        // Three getParent steps climb from the number's TextView to the view that holds the row's
        // identify button, so this depends on how deeply the row layout nests it.
        TextView identify = (TextView) ((View) find(list, "12345678").getParent().getParent().getParent())
                .findViewById(R.id.btn_identify);
        assertEquals(View.VISIBLE, identify.getVisibility());
        identify.performClick();
        Backend.await(() -> backend.server.lastRequest(RECHECK) != null);
        // The recheck request must carry the invoice's id, inv-9.
        assertTrue(backend.server.lastRequest(RECHECK).body.contains("invoiceId=inv-9"));
        // The list reloads to show the row's new status.
        Backend.await(() -> backend.server.requests().stream().filter(r -> r.path.equals(LIST)).count() == 2);
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the string, whether
     * shown or not, or null when no TextView matches.
     */
    static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
