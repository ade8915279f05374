/*
 * Tests the bill-upload screens end to end against the fake backend from the Backend rule. The
 * first test shows that the editor rejects a group with no picture and sends no request. The
 * second test opens the 批量上传 queue from the editor and starts a second editor for a result. It
 * hands that editor's result back to the queue, then answers the mobile-data dialog and checks the
 * multipart upload body. pickPicture is shared: it writes a real PNG and feeds its path to the
 * editor as if it came back from the album picker.
 */
package com.renmetra.yzf.activity.index.piaoju.upload;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.renmetra.yzf.R;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 上传票据 (all apps): the editor refuses a group without pictures; its 批量上传 queue takes a group
 * from the editor, zips its pictures and uploads them after the mobile-data question.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadPJActivityTest {

    /**
     * Supplies the fake server; every request the app makes is recorded in backend.server and
     * answered from what the test queued for that URL.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Holds the picture file written by pickPicture and deletes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void uploadingWithoutAPictureIsRefused() {
        // The activity is built from the intent of tapping the 上传票据 cell, so it starts the same
        // way as from the all-apps page.
        EditPJNewActivity page = Robolectric.buildActivity(EditPJNewActivity.class,
                Backend.tapAllAppsCell("上传票据")).setup().get();
        ((EditText) page.findViewById(R.id.money_et)).setText("120");
        // An amount is set but no picture has been added, so this press is refused.
        page.findViewById(R.id.btn_upload_start).performClick();
        assertEquals("请添加票据图片", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        // The refusal happens before any network call, so the server has recorded nothing.
        assertTrue(backend.server.requests().isEmpty());
    }

    @Test
    public void queuedGroupIsZippedAndUploaded() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a connected mobile network rather than Wi-Fi, which is what makes the queue show
        // its confirm dialog before it uploads.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // The upload answer is queued before anything is pressed, because the request is only sent
        // much later in the test.
        backend.server.answer(ApiUrls.UPLOAD_FILE, "{\"data\":{\"rescode\":0,\"resmsg\":\"上传成功\"}}");
        EditPJNewActivity home = Robolectric.buildActivity(EditPJNewActivity.class,
                Backend.tapAllAppsCell("上传票据")).setup().get();
        // The editor's right title text opens the queue; the next line builds the queue from the
        // intent it started.
        home.findViewById(R.id.rightTextView).performClick();
        UploadPJActivity queue = Robolectric.buildActivity(UploadPJActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        queue.findViewById(R.id.upload_files_btn).performClick();
        // The queue starts the editor for a result; this intent is kept so the result can be
        // matched back to that request.
        Intent edit = shadowOf(queue).getNextStartedActivityForResult().intent;
        ActivityController<EditPJNewActivity> opened = Robolectric.buildActivity(EditPJNewActivity.class, edit);
        // The calling activity is set on the controller's instance before setup, so it is already
        // in place during the editor's first lifecycle calls.
        shadowOf(opened.get()).setCallingActivity(queue.getComponentName());
        EditPJNewActivity editor = opened.setup().get();
        // Without a picture, the join press below would be refused just as in the first test.
        pickPicture(editor, folder);
        ((RadioButton) editor.findViewById(R.id.rb_xj)).setChecked(true);
        ((EditText) editor.findViewById(R.id.money_et)).setText("120");
        ((EditText) editor.findViewById(R.id.et_remark)).setText("打印纸");
        // Adding to the list finishes the editor and leaves its group in the result intent instead
        // of uploading.
        editor.findViewById(R.id.btn_upload_join_list).performClick();
        assertTrue(editor.isFinishing());
        // Robolectric does not pass results between activities the test built itself, so the
        // editor's result is handed to the queue under the original request intent.
        shadowOf(queue).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        ListView list = queue.findViewById(R.id.lv_upload_pj_data);
        assertEquals(1, list.getAdapter().getCount());

        // Starts the upload; with mobile data active, this raises the dialog checked next instead
        // of sending.
        queue.findViewById(R.id.titleTextStart).performClick();
        // Not on Wi-Fi while uploads are limited to Wi-Fi: the queue asks first.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.uploadfile_confirm).performClick();
        // Waits for both the request and the queue's empty view, so the body is read only after
        // the upload finished and the queue cleared.
        Backend.await(() -> backend.server.lastRequest(ApiUrls.UPLOAD_FILE) != null
                && queue.findViewById(R.id.upload_pj_no_data).getVisibility() == android.view.View.VISIBLE);
        String sent = backend.server.lastRequest(ApiUrls.UPLOAD_FILE).body;
        // Remark, amount and payment type each appear as a one-element JSON array; 现金 comes from
        // ticking rb_xj above.
        assertTrue(sent.contains("[\"打印纸\"]") && sent.contains("[\"120\"]") && sent.contains("[\"现金\"]"));
        // A filename part shows that the zipped pictures went as a file, not just the form fields.
        assertTrue(sent.contains("filename=\""));
    }

    /**
     * A bill's picture on the phone, picked in the editor from the album.
     */
    public static void pickPicture(EditPJNewActivity editor, TemporaryFolder folder) throws IOException {
        // Reports external storage as mounted while the editor handles the picked picture.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File picture = folder.newFile("bill.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes a real 20×10 PNG so the file decodes as an image.
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The add-picture button starts the album for a result; that intent is taken on the next
        // lines.
        editor.findViewById(R.id.iv_edit_add_pj).performClick();
        ArrayList<String> pics = new ArrayList<>();
        pics.add(picture.getPath());
        // Answers the album request with a one-path list under "select_result", the extra the
        // editor reads the picked paths from.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", pics));
        // Runs the work posted on the main looper while the result was handled, so the picture is
        // in place before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
