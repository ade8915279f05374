/*
 * Tests the document hand-over main list and the pages it opens. open loads the three-row list and
 * is reused by the other document tests, and row builds one row view through the adapter,
 * optionally recycling an old view. The tests cover lending with nothing ticked, lending a ticked
 * row offline or face to face, and confirming a lent document as received. They also cover adding
 * a document through the add form. Request bodies are read from the recorded server requests,
 * often by index counted from a size taken beforehand.
 */
package com.renmetra.yzf.activity.index.reverse_data;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.reverse_data.multiadd.DataAddNewActivity;
import com.renmetra.yzf.activity.index.reverse_data.rev.FaceReverseQRCodeActivity;
import com.renmetra.yzf.activity.index.reverse_data.rev.OffLineReverseActivity;
import com.renmetra.yzf.dao.DataDao;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.List;

import static com.renmetra.yzf.testing.Backend.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 资料交接 (all apps): the documents are listed; lending needs a ticked row; ticked rows are lent
 * offline or face to face (which asks the server for a hand-over code first); a lent document is
 * confirmed received; new documents are added.
 */
@RunWith(RobolectricTestRunner.class)
public class DataReverseMainActivityTest {

    /**
     * Fake server for this class; open registers the list answer on it.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Three documents: two lendable with vbsta 3, and a third with vbsta 1 whose row is for
     * confirming receipt; d-2 has no ftypenm.
     */
    private static final String LIST = "{\"data\":{\"rescode\":\"200\",\"resmsg\":["
            + "{\"pk_bid\":\"d-1\",\"vfname\":\"营业执照\",\"ftypenm\":\"原件\",\"nums\":\"1\",\"vbsta\":3,\"sdate\":\"2024-05-01\"},"
            + "{\"pk_bid\":\"d-2\",\"vfname\":\"公章\",\"nums\":\"1\",\"vbsta\":3,\"sdate\":\"2024-05-02\"},"
            + "{\"pk_bid\":\"d-3\",\"vfname\":\"银行回单\",\"nums\":\"12\",\"vbsta\":1,\"sdate\":\"2024-05-03\"}]}}";

    /**
     * Queues the list answer before building, since the page requests the list during setup, then
     * waits for all three rows and checks the load request.
     */
    static DataReverseMainActivity open(Backend backend) {
        backend.server.answer(ApiUrls.BUSI_ACTION, LIST);
        DataReverseMainActivity page = Robolectric.buildActivity(DataReverseMainActivity.class,
                Backend.tapAllAppsCell("资料交接")).setup().get();
        ListView list = page.findViewById(R.id.dataReverseListView);
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertTrue(backend.server.lastRequest(ApiUrls.BUSI_ACTION).body.contains("operate=0"));
        return page;
    }

    /**
     * Goes through the adapter's getView; passing an old view as recycled exercises the
     * convertView path the list would use when scrolling.
     */
    static View row(DataReverseMainActivity page, int position, View recycled) {
        ListView list = page.findViewById(R.id.dataReverseListView);
        return list.getAdapter().getView(position, recycled, list);
    }

    @Test
    public void lendingWithNoRowTickedIsRefused() {
        DataReverseMainActivity page = open(backend);
        // With nothing ticked the offline button shows a toast, and the face button below starts
        // no activity.
        page.findViewById(R.id.offlineReverseBtn).performClick();
        assertEquals("请选择要借出的资料", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.faceReverseBtn).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tickedRowsAreLentOfflineOrFaceToFace() {
        DataReverseMainActivity page = open(backend);
        // The row to be received hides its box; recycled for a lendable row, the box is back.
        View received = row(page, 2, null);
        assertEquals(View.GONE, received.findViewById(R.id.DataCheckBox).getVisibility());
        // The received row's view is passed back in for row 0, so the checkbox has to be made
        // visible again by the adapter.
        View lendable = row(page, 0, received);
        CheckBox box = lendable.findViewById(R.id.DataCheckBox);
        assertEquals(View.VISIBLE, box.getVisibility());
        // Only d-1 is ticked, so exactly one document is expected in the offline intent.
        box.setChecked(true);

        page.findViewById(R.id.offlineReverseBtn).performClick();
        Intent offline = shadowOf(page).getNextStartedActivity();
        assertEquals(OffLineReverseActivity.class.getName(), offline.getComponent().getClassName());
        // The list travels as a Serializable extra, hence the unchecked cast.
        List<DataDao> lent = (List<DataDao>) offline.getSerializableExtra("data_list");
        assertEquals(1, lent.size());
        assertEquals("d-1", lent.get(0).getPk_bid());

        // The face-to-face answer carries the qrid that the code page receives.
        backend.server.answer(ApiUrls.BUSI_ACTION, "{\"data\":{\"rescode\":\"200\",\"resmsg\":\"ok\",\"qrid\":\"q-9\"}}");
        page.findViewById(R.id.faceReverseBtn).performClick();
        // The face button waits for the server before starting the code page, so the test polls
        // until an activity has been started.
        Backend.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent face = shadowOf(page).getNextStartedActivity();
        assertEquals(FaceReverseQRCodeActivity.class.getName(), face.getComponent().getClassName());
        assertEquals("q-9", face.getStringExtra("qrid"));
        String sent = backend.server.lastRequest(ApiUrls.BUSI_ACTION).body;
        // fileids is the URL-encoded form of d-1 followed by a comma, the only ticked id.
        assertTrue(sent, sent.contains("operate=4") && sent.contains("fileids=d-1%2C"));
    }

    @Test
    public void aLentDocumentIsConfirmedReceived() {
        DataReverseMainActivity page = open(backend);
        // Requests already made, the list load included, are counted so the next two can be found
        // by index.
        int before = backend.server.requests().size();
        backend.server.answer(ApiUrls.BUSI_ACTION, "{\"data\":{\"rescode\":\"200\",\"resmsg\":\"已收到\"}}");
        row(page, 2, null).findViewById(R.id.DataStatusTv).performClick();
        // Two new requests are expected: the receipt first, then the list reload.
        Backend.await(() -> backend.server.requests().size() == before + 2);
        String sent = backend.server.requests().get(before).body;
        assertTrue(sent, sent.contains("operate=1") && sent.contains("id=d-3"));
        assertTrue(backend.server.requests().get(before + 1).body.contains("operate=0"));
        // The reload takes the old rows off the screen at once (here its answer holds no list, so
        // none come back); unannounced, they stayed shown though no longer in the list.
        Backend.await(() -> find(page.findViewById(R.id.dataReverseListView), "银行回单") == null);
    }

    @Test
    public void addedDocumentsAreSentAndTheListReloads() throws Exception {
        // The centre image button opens the add form, built here from the started intent.
        DataReverseMainActivity page = open(backend);
        page.findViewById(R.id.centerImageBtn).performClick();
        DataAddNewActivity form = Robolectric.buildActivity(DataAddNewActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.dataAddNameEt)).setText("银行对账单");
        ((EditText) form.findViewById(R.id.dataAddNumsEt)).setText("3");
        backend.server.answer(ApiUrls.BUSI_ACTION, "{\"data\":{\"rescode\":\"200\",\"resmsg\":\"添加成功\"}}");
        // Taken after queuing the answer and before submitting, so index before is the submit
        // request.
        int before = backend.server.requests().size();
        form.findViewById(R.id.dataAddSubmitBtn).performClick();
        // Waits for the form to close and for both the submit and the main list's reload.
        Backend.await(() -> form.isFinishing() && backend.server.requests().size() == before + 2);
        // The body is URL-decoded because the document goes as encoded JSON; the decoded text
        // shows the name and count fields.
        String sent = URLDecoder.decode(backend.server.requests().get(before).body, "UTF-8");
        assertTrue(sent, sent.contains("operate=7") && sent.contains("\"vfname\":\"银行对账单\",\"nums\":\"3\""));
        assertTrue(backend.server.requests().get(before + 1).body.contains("operate=0"));
    }
}
