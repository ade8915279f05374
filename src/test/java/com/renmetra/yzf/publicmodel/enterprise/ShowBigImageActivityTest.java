/*
 * Follows the company's business-licence picture from the company info screen into its full-size
 * view, and replaces it with a picture returned from an album pick. A small real JPEG is written
 * to the cache directory and its path is delivered back as the pick result. The test then waits
 * until the permitpath preference holds the path from the upload answer. It also checks the
 * upload's form fields and the success toast.
 */
package com.renmetra.yzf.publicmodel.enterprise;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A company picture full size, replaced by one picked from the album: the new picture is uploaded
 * and its path kept.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowBigImageActivityTest {

    /**
     * Path of the user endpoint that takes the upload; ModifyEnterpriseActivityTest sends its
     * field edits to the same path.
     */
    private static final String USERS = "/app/usersvlt!doAction.action";

    @Rule
    public Backend backend = new Backend();

    @Test
    public void thePictureIsReplacedByOneFromTheAlbum() throws Exception {
        // The answer's permitpath (permit2) differs from the preset one (permit1), so the await
        // below can only pass once the stored path has been replaced.
        backend.server.answer(USERS, "{\"code\":\"0\",\"msg\":\"上传成功\",\"data\":{\"permitpath\":\"corp/C7/permit2.jpg\"}}");
        PrefsUtil.getLoginPrefs().edit().putBoolean("islogin", true).putString("account_id", "42").commit();
        // The preset corp C7 is expected back in the upload as cid.
        PrefsUtil.getDzfPrefs().edit().putString("corp", "C7").putString("permitpath", "corp/C7/permit1.jpg").commit();
        EnterpriseMainActivity info = EnterpriseMainActivityTest.openFromMenu();
        // lin_kp_btn is clicked before lin_kp_permit, and the permit row's click must start
        // ShowBigImageActivity.
        info.findViewById(R.id.lin_kp_btn).performClick();
        info.findViewById(R.id.lin_kp_permit).performClick();
        Intent big = shadowOf(info).getNextStartedActivity();
        assertEquals(ShowBigImageActivity.class.getName(), big.getComponent().getClassName());
        ShowBigImageActivity screen = Robolectric.buildActivity(ShowBigImageActivity.class, big).setup().get();
        assertEquals("营业执照", screen.titleTv.getText().toString());

        screen.findViewById(R.id.right_btn).performClick();
        // The right title button starts a picker for a result; its request is kept so the result
        // can be delivered against the same intent.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // An 8 by 8 JPEG is written to a real file so the picked path points at an actual image;
        // the upload is expected to report phototype .jpg.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "permit.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture.getAbsolutePath());
        // The chosen paths travel as a string list under select_result, with RESULT_OK.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));

        Backend.await(() -> "corp/C7/permit2.jpg".equals(PrefsUtil.getDzfString("permitpath", "")));
        BackendStandIn.Recorded sent = backend.server.lastRequest(USERS);
        assertTrue(sent.body, sent.body.contains("operate=206") && sent.body.contains("cid=C7")
                && sent.body.contains("phototype=.jpg") && sent.body.contains("permit="));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    }
}
