/*
 * Runs an avatar change from the profile screen through the album picker to the upload. After
 * permissions are granted, the right button opens a dialog, and its album entry starts a picker
 * for a result. The test writes a small JPEG to the cache and feeds its path back as that result.
 * It then waits for the photo path from the server's answer to be saved, and checks the upload
 * fields in the recorded request.
 */
package com.renmetra.yzf.publicmodel.login.userinfo;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import standin.backend.BackendStandIn;

import static com.renmetra.yzf.testing.Backend.find;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Changing the avatar: 更换 offers the album and the camera; the picture picked from the album is
 * uploaded and becomes the user's picture.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateUserPictureActivityTest {

    private static final String USERS = "/app/usersvlt!doAction.action";

    @Rule
    public Backend backend = new Backend();

    @Test
    public void aPictureFromTheAlbumBecomesTheAvatar() throws Exception {
        backend.server.answer(USERS, "{\"code\":\"0\",\"msg\":\"上传成功\",\"data\":{\"photopath\":\"user/42/head.jpg\"}}");
        // Granting these up front lets the permission checks on the way to the album and camera
        // pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonalInformationActivity info = PersonalInformationActivityTest.openFromMineTab().get();
        info.findViewById(R.id.lin_user_pic).performClick();
        UpdateUserPictureActivity screen = Robolectric.buildActivity(UpdateUserPictureActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();

        screen.findViewById(R.id.right_btn).performClick();
        shadowOf(getMainLooper()).idle();
        // The sheet is taken as the latest dialog, and its entries are found by their visible text
        // through Backend.find.
        Dialog sheet = ShadowDialog.getLatestDialog();
        View root = sheet.getWindow().getDecorView();
        assertTrue(find(root, "拍照") != null);
        find(root, "相册").performClick();
        shadowOf(getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // receiveResult delivers under the request code of pick.intent, so this code must be the
        // one the screen handles.
        assertEquals(0x66, pick.requestCode);

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8 by 8 bitmap compressed at quality 90 gives a real JPEG file. Its ".jpg" name is
            // what phototype=.jpg is checked against.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture.getAbsolutePath());
        // The result carries the chosen paths as a string list under "select_result"; here the
        // list holds one path.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));

        // The upload finishes asynchronously. The photopath from the answer is expected stored
        // under "photourl".
        Backend.await(() -> "user/42/head.jpg".equals(PrefsUtil.getLoginString("photourl", "")));
        BackendStandIn.Recorded sent = backend.server.lastRequest(USERS);
        // photo= only checks that the field is present; its content is not compared.
        assertTrue(sent.body, sent.body.contains("operate=22") && sent.body.contains("phototype=.jpg")
                && sent.body.contains("photo="));
    }
}
