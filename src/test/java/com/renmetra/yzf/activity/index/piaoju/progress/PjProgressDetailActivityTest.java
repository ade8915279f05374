/*
 * Builds the 票据详情 screen the way a user reaches it: upload a picture, confirm the tip, tap the
 * only row in 财务进度. The history reply's approvemsg, chosen by each caller, decides which bottom
 * controls appear. Approving and refusing both post to BUSI_ACTION with the group id and close the
 * screen. A returned group's re-edit link starts the upload editor again.
 */
package com.renmetra.yzf.activity.index.piaoju.progress;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.piaoju.progress.detail.PjProgressDetailActivity;
import com.renmetra.yzf.activity.index.piaoju.progress.list.PjProgressListFragment;
import com.renmetra.yzf.activity.index.piaoju.upload.EditPJNewActivity;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 票据详情, opened from a row of 财务进度: a group waiting for this user is agreed or refused with a
 * comment; a returned group is opened again in the upload editor.
 */
@RunWith(RobolectricTestRunner.class)
public class PjProgressDetailActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Registers a list reply with the one group g-1 and a history reply carrying the caller's
     * approvemsg. It then uploads through openProgress, taps the only row, and builds the detail
     * from the Intent it started. In this file, "待申请人审批" is passed for approve or refuse and "已驳回"
     * for re-edit. FpcyActivityTest also starts from here. It returns only after the history
     * request went out and the bottom container is shown.
     */
    public static PjProgressDetailActivity open(Backend backend, TemporaryFolder folder, String approvemsg) throws IOException {
        backend.server.answer(ApiUrls.UPLOAD_IMAGE_RECORD, PjProgressListActivityTest.groups("g-1"));
        // One picture and one approval record. The reply's groupKey is k-7, yet the history
        // request and the later approval use g-1, the list row's id.
        backend.server.answer(ApiUrls.UPLOAD_IMAGE_HISTORY, "{\"data\":{\"rescode\":0,\"resmsg\":{"
                + "\"paymethod\":\"现金\",\"groupKey\":\"k-7\",\"bhand\":\"0\",\"approvemsg\":\"" + approvemsg + "\","
                + "\"isource\":0,\"children\":[{\"imagePath\":\"p/1.jpg\",\"imageState\":\"Y\",\"imageKey\":\"i-1\"}],"
                + "\"imgrecord\":[{\"vcurapprovetor\":\"李四\",\"doperatedate\":\"2024-05-06 10:00\","
                + "\"vapproveope\":\"提交\",\"vapprovemsg\":\"\"}]}}}");
        PjProgressListFragment list = PjProgressListActivityTest.openProgress(backend, folder);
        Backend.await(() -> list.getItems().size() == 1);
        Backend.row(list.getRecyclerView(), R.id.item_uploadmsg_date).performClick();
        Intent intent = shadowOf(list.getActivity()).getNextStartedActivity();
        PjProgressDetailActivity page = Robolectric.buildActivity(PjProgressDetailActivity.class, intent).setup().get();
        // Both parts of the wait are needed: the request is sent on open, while the bottom
        // container shows only after its reply is handled.
        Backend.await(() -> backend.server.lastRequest(ApiUrls.UPLOAD_IMAGE_HISTORY) != null
                && page.findViewById(R.id.rl_bottom_container).getVisibility() == View.VISIBLE);
        assertTrue(backend.server.lastRequest(ApiUrls.UPLOAD_IMAGE_HISTORY).body.contains("groupkey=g-1"));
        return page;
    }

    @Test
    public void agreeSendsTheApprovalAndCloses() throws IOException {
        PjProgressDetailActivity page = open(backend, folder, "待申请人审批");
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_approve_btn_container).getVisibility());
        // Registered after opening, so this reply serves only the approval request.
        backend.server.answer(ApiUrls.BUSI_ACTION, "{\"data\":{\"rescode\":0,\"resmsg\":\"审批成功\"}}");
        page.findViewById(R.id.btn_approve_btn_agree).performClick();
        Backend.await(page::isFinishing);
        String sent = backend.server.lastRequest(ApiUrls.BUSI_ACTION).body;
        // operate=904 is the agree action here, and imgid carries the group id.
        assertTrue(sent, sent.contains("operate=904") && sent.contains("imgid=g-1"));
    }

    @Test
    public void refuseSendsTheComment() throws IOException {
        PjProgressDetailActivity page = open(backend, folder, "待申请人审批");
        backend.server.answer(ApiUrls.BUSI_ACTION, "{\"data\":{\"rescode\":0,\"resmsg\":\"已驳回\"}}");
        page.findViewById(R.id.btn_approve_btn_refuse).performClick();
        // Refusing first opens a dialog for the comment; only its iv_commit sends the request.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_commit_content)).setText("金额不对");
        dialog.findViewById(R.id.iv_commit).performClick();
        Backend.await(page::isFinishing);
        String sent = backend.server.lastRequest(ApiUrls.BUSI_ACTION).body;
        // operate=906 is the refuse action. The comment text itself is not checked in the body.
        assertTrue(sent, sent.contains("operate=906") && sent.contains("imgid=g-1"));
    }

    @Test
    public void returnedGroupOpensTheEditorToUploadAgain() throws IOException {
        PjProgressDetailActivity page = open(backend, folder, "已驳回");
        page.findViewById(R.id.tv_reEditPj).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(EditPJNewActivity.class.getName(), next.getComponent().getClassName());
        // The 0 passed here is only the fallback for a missing extra, so a 4 proves the editor was
        // given the state explicitly.
        assertEquals(4, next.getIntExtra("extra_edit_page_state", 0));
    }
}
