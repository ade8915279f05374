package com.renmetra.yzf.activity.index.piaoju.upload;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.dao.UploadDao;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 上传票据: the editor refuses a group without pictures; the batch queue takes a group from the
 * editor, zips its pictures and uploads them after the mobile-data question.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadPJActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void uploadingWithoutAPictureIsRefused() {
        EditPJNewActivity page = Robolectric.buildActivity(EditPJNewActivity.class,
                new Intent().putExtra("extra_edit_page_state", 1)).setup().get();
        ((EditText) page.findViewById(R.id.money_et)).setText("120");
        page.findViewById(R.id.btn_upload_start).performClick();
        assertEquals("请添加票据图片", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        assertTrue(backend.server.requests().isEmpty());
    }

    @Test
    public void queuedGroupIsZippedAndUploaded() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        File picture = folder.newFile("bill.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        backend.server.answer(ApiUrls.UPLOAD_FILE, "{\"data\":{\"rescode\":0,\"resmsg\":\"上传成功\"}}");
        UploadPJActivity queue = Robolectric.buildActivity(UploadPJActivity.class).setup().get();

        queue.findViewById(R.id.upload_files_btn).performClick();
        Intent edit = shadowOf(queue).getNextStartedActivityForResult().intent;
        assertEquals(EditPJNewActivity.class.getName(), edit.getComponent().getClassName());
        UploadDao dao = new UploadDao();
        ArrayList<String> pics = new ArrayList<>();
        pics.add(picture.getPath());
        dao.setPicLists(pics);
        dao.setUrls(picture.getPath() + "#");
        dao.setPayMode("现金");
        dao.setMoney("120");
        dao.setSummary("办公费");
        dao.setReMark("打印纸");
        dao.setTime("2024-05-06");
        shadowOf(queue).receiveResult(edit, Activity.RESULT_OK,
                new Intent().putExtra("EXTRA_UPLOAD_DAO", dao).putExtra("EXTRA_POSITION", -1));
        ListView list = queue.findViewById(R.id.lv_upload_pj_data);
        assertEquals(1, list.getAdapter().getCount());

        queue.findViewById(R.id.titleTextStart).performClick();
        // Not on Wi-Fi while uploads are limited to Wi-Fi: the queue asks first.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.uploadfile_confirm).performClick();
        Backend.await(() -> backend.server.lastRequest(ApiUrls.UPLOAD_FILE) != null
                && queue.findViewById(R.id.upload_pj_no_data).getVisibility() == android.view.View.VISIBLE);
        String sent = backend.server.lastRequest(ApiUrls.UPLOAD_FILE).body;
        assertTrue(sent.contains("[\"办公费\"]") && sent.contains("[\"120\"]") && sent.contains("[\"现金\"]"));
        assertTrue(sent.contains("filename=\""));
    }
}
