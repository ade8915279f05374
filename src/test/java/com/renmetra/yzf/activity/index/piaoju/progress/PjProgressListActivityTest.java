/*
 * Tests 财务进度 as reached from an actual upload. openProgress uploads a picture through the editor,
 * confirms the server's tip, and returns the list fragment. Each test registers the
 * UPLOAD_IMAGE_RECORD reply before calling it, because the list loads as soon as the page is
 * built. Replies registered later decide what the next reload shows.
 */
package com.renmetra.yzf.activity.index.piaoju.progress;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.piaoju.progress.list.PjProgressListActivity;
import com.renmetra.yzf.activity.index.piaoju.progress.list.PjProgressListFragment;
import com.renmetra.yzf.activity.index.piaoju.upload.EditPJNewActivity;
import com.renmetra.yzf.activity.index.piaoju.upload.UploadPJActivityTest;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.DateUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 财务进度, reached from 上传票据 once a group is uploaded and the server's tip is confirmed: the
 * month's bill groups are listed, another month is picked with the date popup, and a group is
 * deleted from its long-press popup.
 */
@RunWith(RobolectricTestRunner.class)
public class PjProgressListActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Builds a list reply with one group per id, in the given order. Every group shares the same
     * picture, pay method, count, status and time, so only imagegroupid tells them apart. With no
     * ids the reply has an empty array.
     */
    static String groups(String... ids) {
        StringBuilder rows = new StringBuilder();
        for (String id : ids) {
            // The comma is decided from the builder's length, so the first entry gets none.
            rows.append(rows.length() == 0 ? "" : ",").append("{\"imagegroupid\":\"").append(id)
                    .append("\",\"reviewpath\":\"a.jpg\",\"paymethod\":\"结算方式：现金\",\"imgcounts\":\"3\","
                            + "\"approvemsg\":\"待审批\",\"uploadtime\":\"2024-05-06 10:00\"}");
        }
        return "{\"data\":{\"rescode\":0,\"resmsg\":[" + rows + "]}}";
    }

    /**
     * 上传票据 in all apps: a picture is picked and uploaded at once; the server's tip leads on to
     * 财务进度.
     */
    static PjProgressListFragment openProgress(Backend backend, TemporaryFolder folder) throws IOException {
        // The img_pj_tips of "0" in this reply leads to the tip dialog whose confirm button opens
        // 财务进度. The folder is passed on so pickPicture has somewhere to put the picture file.
        backend.server.answer(ApiUrls.UPLOAD_FILE, "{\"data\":{\"rescode\":0,\"resmsg\":\"上传成功\",\"img_pj_tips\":\"0\"}}");
        EditPJNewActivity editor = Robolectric.buildActivity(EditPJNewActivity.class,
                Backend.tapAllAppsCell("上传票据")).setup().get();
        UploadPJActivityTest.pickPicture(editor, folder);
        editor.findViewById(R.id.btn_upload_start).performClick();
        // All three checks are needed: the latest dialog may be missing, not yet showing, or a
        // different dialog without the confirm button.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.uploadfile_confirm) != null);
        // filename=" in the body shows the picture went out as a file part of the upload.
        assertTrue(backend.server.lastRequest(ApiUrls.UPLOAD_FILE).body.contains("filename=\""));
        Dialog tip = ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.uploadfile_confirm).performClick();
        Intent progress = shadowOf(editor).getNextStartedActivity();
        assertEquals(PjProgressListActivity.class.getName(), progress.getComponent().getClassName());
        // The activity is made visible as well as set up. The fragment is then looked up by its
        // container id, so it must live in fl_progress_container.
        FragmentActivity page = Robolectric.buildActivity(PjProgressListActivity.class, progress).setup().visible().get();
        return (PjProgressListFragment) page.getSupportFragmentManager().findFragmentById(R.id.fl_progress_container);
    }

    @Test
    public void monthIsListedAndAnotherMonthPicked() throws IOException {
        backend.server.answer(ApiUrls.UPLOAD_IMAGE_RECORD, groups("g-1", "g-2"));
        PjProgressListFragment list = openProgress(backend, folder);
        Backend.await(() -> list.getItems().size() == 2);
        // The default request uses the current month in DateUtil.yearMonth form for both ends, so
        // it covers exactly one month.
        String thisMonth = DateUtil.yearMonth.format(new Date());
        String sent = backend.server.lastRequest(ApiUrls.UPLOAD_IMAGE_RECORD).body;
        assertTrue(sent, sent.contains("startdate=" + thisMonth) && sent.contains("enddate=" + thisMonth));

        // The new reply is registered before the picker, so the reload after submit gets only g-9,
        // and a size of 1 marks it.
        backend.server.answer(ApiUrls.UPLOAD_IMAGE_RECORD, groups("g-9"));
        list.getActivity().findViewById(R.id.select_date_btn).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View picker = popup.getContentView();
        ((NumberPicker) picker.findViewById(R.id.wheel_year)).setValue(2023);
        ((NumberPicker) picker.findViewById(R.id.wheel_month)).setValue(5);
        picker.findViewById(R.id.btnSubmit).performClick();
        Backend.await(() -> list.getItems().size() == 1);
        sent = backend.server.lastRequest(ApiUrls.UPLOAD_IMAGE_RECORD).body;
        assertTrue(sent, sent.contains("startdate=2023-05") && sent.contains("enddate=2023-05"));
    }

    @Test
    public void longPressDeletesTheGroupAndReloads() throws IOException {
        backend.server.answer(ApiUrls.UPLOAD_IMAGE_RECORD, groups("g-1", "g-2"));
        backend.server.answer(ApiUrls.DELETE_IMAGE_RECORD, "{\"data\":{\"rescode\":0,\"resmsg\":\"删除成功\"}}");
        PjProgressListFragment list = openProgress(backend, folder);
        Backend.await(() -> list.getItems().size() == 2);

        // Registered before the long press, so the reload after deleting gets only g-2.
        backend.server.answer(ApiUrls.UPLOAD_IMAGE_RECORD, groups("g-2"));
        // Backend.row picks the first row, g-1, which the groupsession check below confirms was
        // the one deleted.
        Backend.row(list.getRecyclerView(), R.id.item_uploadmsg_date).performLongClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.p_delete_image).performClick();
        Backend.await(() -> list.getItems().size() == 1);
        assertTrue(backend.server.lastRequest(ApiUrls.DELETE_IMAGE_RECORD).body.contains("groupsession=g-1"));
        // The popup is dismissed once the delete has gone through.
        assertEquals(false, popup.isShowing());
    }
}
