/*
 * Drives picture recognition from the invoice-check home. The home's picture entry starts the
 * recognition screen, and the album pick is simulated by handing back a result intent that carries
 * one file path. The test then waits for the result panel filled from the recognition answer.
 * Finally it checks that the upload went out as a multipart form with an imageurl part.
 */
package com.renmetra.yzf.modelfpcy.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PictureIdentifyActivityTest {

    private static final String RECOGNITION = "/app/invoice/imageRecognition.json";

    @Rule
    public Backend backend = new Backend();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aPictureFromTheAlbumIsUploadedAndItsRecognitionShown() throws Exception {
        // A real three-byte file is written so the upload has an existing file to read; the test
        // asserts nothing about its bytes.
        File picture = folder.newFile("invoice.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        backend.server.answer(RECOGNITION, "{\"success\":true,\"msg\":\"ok\",\"resnumber\":0,\"datas\":"
                + "{\"fpCode\":\"044001900111\",\"fpNumber\":\"12345678\",\"kpDate\":\"2024-05-01\",\"note\":\"识别成功\"}}");
        InvoiceMainActivity home = Robolectric.buildActivity(InvoiceMainActivity.class, Backend.tapAllAppsCell("发票查验")).setup().get();
        home.findViewById(R.id.tv_picture).performClick();
        // Robolectric records started activities without launching them, so the intent is taken
        // from the home's shadow and built into a new activity.
        PictureIdentifyActivity activity = Robolectric.buildActivity(PictureIdentifyActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        activity.findViewById(R.id.tv_choose_picture).performClick();
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getPath());
        // The album result carries the chosen paths as a string list under select_result and is
        // matched to the intent that opened the album.
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));

        View result = activity.findViewById(R.id.picture_result_layout);
        // Recognition answers asynchronously, so the test waits for the result layout to become
        // visible before reading its fields.
        Backend.await(() -> result.getVisibility() == View.VISIBLE);
        assertEquals("12345678", ((TextView) activity.findViewById(R.id.tv_result_fp_number)).getText().toString());
        assertEquals("识别成功", ((TextView) activity.findViewById(R.id.tv_result_note)).getText().toString());
        assertTrue(backend.server.lastRequest(RECOGNITION).body.contains("name=\"imageurl\""));
    }
}
