/*
 * Checks the invoice-check history reached from a returned bill group. The group detail screen's
 * right nav button starts FpcyActivity, which fills its list from the IMAGE_IDENTIFY reply. A row
 * tap opens FpcyDetailActivity, which loads one record from IMAGE_IDENTIFY_DETAIL. Both replies
 * are registered before the group screen is built. Each request is checked for the key carried
 * over from the screen before it: first the group id, then the record id.
 */
package com.renmetra.yzf.activity.index.fpcy;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.fpcy.detail.FpcyDetailActivity;
import com.renmetra.yzf.activity.index.piaoju.progress.PjProgressDetailActivityTest;
import com.renmetra.yzf.activity.index.piaoju.progress.detail.PjProgressDetailActivity;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import static com.renmetra.yzf.testing.Backend.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FpcyActivityTest {

    @Rule
    public Backend backend = new Backend();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theGroupsInvoicesOpenTheirCheckDetail() throws IOException {
        // Registered before opening the group because that path already goes through the same fake
        // server. The reply holds a single record; its zt of 1 is expected to show as "查验异常"
        // below.
        backend.server.answer(ApiUrls.IMAGE_IDENTIFY, "{\"data\":{\"rescode\":0,\"resmsg\":["
                + "{\"id\":\"ocr-1\",\"fpdm\":\"044001900111\",\"fphm\":\"12345678\",\"jshj\":\"106.00\",\"kprq\":\"2024-05-01\",\"zt\":1,\"filepath\":\"a.jpg\"}]}}");
        backend.server.answer(ApiUrls.IMAGE_IDENTIFY_DETAIL, "{\"data\":{\"rescode\":0,\"resmsg\":"
                + "{\"fplx\":\"1\",\"fpdm\":\"044001900111\",\"fphm\":\"12345678\",\"jshj\":\"106.00\",\"gmf\":\"甲公司\",\"xsf\":\"乙公司\",\"zt\":1}}}");
        // "已驳回" is the approval message the group screen opens with, the same returned state the
        // re-upload test uses. The g-1 checked in the request below comes from this helper's list
        // reply.
        PjProgressDetailActivity group = PjProgressDetailActivityTest.open(backend, folder, "已驳回");
        group.findViewById(R.id.nav_right_view_tv).performClick();
        FpcyActivity activity = Robolectric.buildActivity(FpcyActivity.class, shadowOf(group).getNextStartedActivity()).setup().get();
        View container = activity.findViewById(R.id.container_history_list);

        // The list fills only after the reply arrives, so the test waits for the invoice number to
        // appear before reading any row.
        Backend.await(() -> find(container, "12345678") != null);
        assertEquals("查验异常", ((TextView) find(container, "查验异常")).getText().toString());
        assertTrue(backend.server.lastRequest(ApiUrls.IMAGE_IDENTIFY).body.contains("groupkey=g-1"));

        View row = find(container, "12345678");
        // The view found by text sits inside the row. This climb stops at the view whose parent is
        // the RecyclerView, which is the item view that carries the click.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(FpcyDetailActivity.class.getName(), detail.getComponent().getClassName());

        FpcyDetailActivity detailActivity = Robolectric.buildActivity(FpcyDetailActivity.class, detail).setup().get();
        TextView buyer = detailActivity.findViewById(R.id.tv_buy_name);
        // The detail loads after its own reply, so the buyer name is the sign that the screen is
        // filled. The fplx of "1" in that reply is expected to read "增值税普通发票".
        Backend.await(() -> "甲公司".contentEquals(buyer.getText()));
        assertEquals("增值税普通发票", ((TextView) detailActivity.findViewById(R.id.tv_fplx)).getText().toString());
        assertEquals(View.VISIBLE, detailActivity.findViewById(R.id.iv_show_help).getVisibility());
        // ocrid is the id of the tapped record, ocr-1. This ties the detail request to the list
        // row rather than to its fpdm or fphm.
        assertTrue(backend.server.lastRequest(ApiUrls.IMAGE_IDENTIFY_DETAIL).body.contains("ocrid=ocr-1"));
        assertNotNull(detailActivity.findViewById(R.id.tv_fpcy_tips));
    }
}
