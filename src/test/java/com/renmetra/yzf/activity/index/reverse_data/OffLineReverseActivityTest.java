/*
 * Tests offline lending from the document list to a chosen accountant. It ticks d-1 on the shared
 * main list, opens the offline page, and shows that confirming without a receiver is refused. It
 * then picks the second accountant from the picker page, hands the picker's result back, and
 * confirms. The lend request is then looked up among all recorded requests, because the main list
 * reloads after lending.
 */
package com.renmetra.yzf.activity.index.reverse_data;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.reverse_data.rev.OffLineReverseActivity;
import com.renmetra.yzf.activity.index.reverse_data.rev.OffLineReverseSelectKjActivity;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 线下借出, from the ticked documents of 资料交接: an accountant is picked as the receiver, then the
 * ticked documents are lent to them.
 */
@RunWith(RobolectricTestRunner.class)
public class OffLineReverseActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void documentsAreLentToThePickedAccountant() {
        // Reuses the main-list setup from DataReverseMainActivityTest, so the same three documents
        // and load request apply.
        DataReverseMainActivity main = DataReverseMainActivityTest.open(backend);
        ((CheckBox) DataReverseMainActivityTest.row(main, 0, null).findViewById(R.id.DataCheckBox)).setChecked(true);
        main.findViewById(R.id.offlineReverseBtn).performClick();
        OffLineReverseActivity page = Robolectric.buildActivity(OffLineReverseActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Only the ticked document reaches the offline page.
        assertEquals(1, ((ListView) page.findViewById(R.id.dataListVi)).getAdapter().getCount());

        // No receiver is set yet, so confirming is refused with a toast.
        page.findViewById(R.id.confirmLendBtn).performClick();
        assertEquals("请选择接收人", ShadowToast.getTextOfLatestToast());

        // The accountant list is queued before the picker is built, because the picker loads it
        // during setup.
        backend.server.answer(ApiUrls.BUSI_ACTION, "{\"data\":{\"rescode\":\"200\",\"resmsg\":["
                + "{\"id\":\"kj-1\",\"name\":\"王会计\"},{\"id\":\"kj-2\",\"name\":\"赵会计\"}]}}");
        page.findViewById(R.id.receiverLayout).performClick();
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        OffLineReverseSelectKjActivity picker = Robolectric.buildActivity(OffLineReverseSelectKjActivity.class, pick).setup().get();
        ListView kjs = picker.findViewById(R.id.kjListVi);
        Backend.await(() -> kjs.getAdapter() != null && kjs.getAdapter().getCount() == 2);
        // Item position 1 is the second accountant, whose id kj-2 is expected in the lend request.
        kjs.performItemClick(kjs.getAdapter().getView(1, null, kjs), 1, 1);
        assertTrue(picker.isFinishing());
        // The picker's result is delivered by hand under the request intent, since Robolectric
        // does not route results between built activities.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("赵会计", ((TextView) page.findViewById(R.id.receiverNameTv)).getText().toString());

        backend.server.answer(ApiUrls.BUSI_ACTION, "{\"data\":{\"rescode\":\"200\",\"resmsg\":\"借出成功\"}}");
        page.findViewById(R.id.confirmLendBtn).performClick();
        Backend.await(page::isFinishing);
        // 资料交接 reloads after the lending, so the lending is looked up among the requests.
        String sent = backend.server.requests().stream().map(r -> r.body).filter(body -> body.contains("operate=3"))
                .findFirst().orElse("");
        // The request names the chosen accountant's id and the ticked document as an encoded,
        // comma-terminated list.
        assertTrue(sent, sent.contains("receiver=kj-2") && sent.contains("fileids=d-1%2C"));
    }
}
