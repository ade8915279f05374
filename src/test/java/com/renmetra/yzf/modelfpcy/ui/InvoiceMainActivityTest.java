/*
 * Checks that the invoice-check home screen, opened as its all-apps menu cell opens it, fills its
 * used, unused and total-money fields from the answer to the user query.
 */
package com.renmetra.yzf.modelfpcy.ui;

import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The invoice-check home shows the user's check counts and amount from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceMainActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void theCheckCountsComeFromTheServer() {
        backend.server.answer("/app/user/query.json", "{\"success\":true,\"msg\":\"ok\",\"resnumber\":0,"
                + "\"datas\":{\"usedTimes\":3,\"unusedTimes\":47,\"totleMoney\":\"50.00\"}}");
        InvoiceMainActivity home = Robolectric.buildActivity(InvoiceMainActivity.class, Backend.tapAllAppsCell("发票查验")).setup().get();
        TextView used = home.findViewById(R.id.tv_used_times);
        // The counts arrive after an asynchronous request, so the test polls until the used field
        // reads 3. Only then does it read the other two fields, which come from the same answer.
        Backend.await(() -> "3".contentEquals(used.getText()));
        assertEquals("47", ((TextView) home.findViewById(R.id.tv_unused_times)).getText().toString());
        assertEquals("50.00", ((TextView) home.findViewById(R.id.tv_totle_money)).getText().toString());
    }
}
