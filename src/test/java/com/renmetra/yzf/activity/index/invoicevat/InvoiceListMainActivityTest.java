/*
 * Checks the VAT invoice summary. Dates come from BILL_BUSI_ACTION with operate=16, one page at a
 * time. onLoadMore asks for page 2 and appends it to the same data list. Tapping a date row opens
 * InvoiceListActivity with that date as an extra.
 */
package com.renmetra.yzf.activity.index.invoicevat;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InvoiceListMainActivityTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Builds a reply of count date entries with days from to from+count-1; page(10, 20) gives
     * 2024-05-10 to 2024-05-29, and page(30, 2) gives the 30th and 31st. The day is not
     * zero-padded, so from must be 10 or more to keep dates in yyyy-MM-dd form.
     */
    private static String page(int from, int count) {
        StringBuilder rows = new StringBuilder();
        for (int i = from; i < from + count; i++) {
            // Only the first entry is written without a leading comma. Each entry's count text
            // repeats its day number.
            rows.append(i == from ? "" : ",").append("{\"rq\":\"2024-05-").append(i)
                    .append("\",\"fpcontent\":[{\"fplx\":\"0\",\"count\":\"").append(i)
                    .append("张\",\"jshj\":\"106.00\",\"se\":\"6.00\"}]}");
        }
        return "{\"data\":{\"rescode\":0,\"resmsg\":[" + rows + "]}}";
    }

    @Test
    public void datesLoadAPageAtATimeUntilAShortOneAndOpenTheirInvoices() {
        backend.server.answer(ApiUrls.BILL_BUSI_ACTION, page(10, 20));
        InvoiceListMainActivity activity = Robolectric.buildActivity(InvoiceListMainActivity.class, Backend.tapAllAppsCell("增值税发票汇总")).setup().get();
        Backend.await(() -> activity.getDataList().size() == 20);
        assertTrue(backend.server.lastRequest(ApiUrls.BILL_BUSI_ACTION).body.contains("operate=16"));

        // The answer is swapped before onLoadMore so the second request gets the short page. 20 +
        // 2 gives 22 entries, and the last one, at index 21, is 2024-05-31.
        backend.server.answer(ApiUrls.BILL_BUSI_ACTION, page(30, 2));
        activity.onLoadMore();
        Backend.await(() -> activity.getDataList().size() == 22);
        assertTrue(backend.server.lastRequest(ApiUrls.BILL_BUSI_ACTION).body.contains("page=2"));
        assertEquals("2024-05-31", activity.getDataList().get(21).getRq());

        RecyclerView list = activity.findViewById(R.id.invoice_main_list);
        // A RecyclerView creates no view holders until it is measured and laid out; without these
        // two calls, findViewHolderForAdapterPosition returns null. The 1080 by 4000 box leaves
        // room for the first rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // Adapter position 1 holds the first date, 2024-05-10, as the invoice_period extra checked
        // below shows.
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(1);
        first.itemView.findViewById(R.id.topLayout).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(InvoiceListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2024-05-10", opened.getStringExtra("invoice_period"));
    }
}
