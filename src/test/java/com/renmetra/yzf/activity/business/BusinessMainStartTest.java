/*
 * Starts the business main screen under different stubbed server answers and checks what appears.
 * The cases are a forced update dialog, an inactive-company prompt that leads to the company list,
 * one home tab after recreation, and a scanned company code sent as a request whose server message
 * is toasted. Answers are stubbed and preferences written before the activity is built, and
 * Backend.await polls until the asynchronous result shows up.
 */
package com.renmetra.yzf.activity.business;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.business.fragment.BusinessHomeFragment;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.publicmodel.enterprise.MyComapnyListActivity;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the business main screen does as it starts: the update check, the inactive-company prompt,
 * the company info of a scanned code and its tabs once recreated.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessMainStartTest {

    @Rule
    public Backend backend = new Backend();

    private void signIn() {
        PrefsUtil.getLoginPrefs().edit().putBoolean("islogin", true).putString("account_id", "42")
                .putString("currclientrole", "business").commit();
    }

    /**
     * The update dialog among the dialogs shown, whichever came last.
     */
    private static Dialog updateDialog() {
        // This returns the first shown dialog that has the update dialog's later button. It
        // returns null when there is none, so it can be polled inside Backend.await.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.dialog_version_update_btn_later) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void aForcedUpdateShowsTheUpdateDialogWithoutLater() {
        backend.server.answer(ApiUrls.VERSION_CHECK, "{\"code\":200,\"data\":{\"enabled\":true,\"tipsUpdate\":true,"
                + "\"forceUpdate\":true,\"appFileUrl\":\"http://127.0.0.1/yzf.apk\"}}");
        // Write permission is granted before the screen starts.
        shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signIn();
        Robolectric.buildActivity(BusinessMainActivity.class).setup();

        Backend.await(() -> updateDialog() != null);
        Dialog dialog = updateDialog();
        assertTrue(dialog.isShowing());
        // With forceUpdate true, the later button is hidden and only the update button stays
        // visible.
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_version_update_btn_later).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_version_update_btn_update).getVisibility());
        assertTrue(backend.server.lastRequest(ApiUrls.VERSION_CHECK).query.contains("platformType=2"));
    }

    @Test
    public void inactiveCompaniesArePromptedAndTheConfirmOpensMyCompanies() {
        backend.server.answer(ApiUrls.INACTIVE_COMPANY_COUNT, "{\"code\":200,\"data\":2}");
        signIn();
        BusinessMainActivity main = Robolectric.buildActivity(BusinessMainActivity.class).setup().get();

        // The confirm button's id marks the prompt among the dialogs, and the test waits until the
        // latest dialog carries it.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_log_out) != null);
        // userId in the query matches the account_id 42 written by signIn.
        assertTrue(backend.server.lastRequest(ApiUrls.INACTIVE_COMPANY_COUNT).query.contains("userId=42"));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_log_out).performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        // The screen may have started other activities before the confirm, so started intents are
        // drained until the company list is found. If it never appears, the loop ends on null and
        // assertNotNull fails.
        while (next != null && !MyComapnyListActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull(next);
        // After the confirm, a non-empty lasttime login value is expected.
        assertTrue(PrefsUtil.getLoginString("lasttime", "").length() > 0);
    }

    @Test
    public void aRecreatedScreenKeepsOneHomeTab() {
        signIn();
        ActivityController<BusinessMainActivity> controller = Robolectric.buildActivity(BusinessMainActivity.class).setup();

        // After recreation, the restored activity must hold exactly one BusinessHomeFragment.
        controller.recreate();
        int homes = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BusinessHomeFragment) {
                homes++;
            }
        }
        assertEquals(1, homes);
    }

    @Test
    public void aScannedCompanyCodeIsSentAndTheServerMessageShown() {
        backend.server.answer("/app/usersvlt!doAction.action", "{\"code\":\"200\",\"msg\":\"已关注该公司\",\"data\":{}}");
        signIn();
        // The scanned code reaches the screen as the qrcode extra of its starting intent.
        Intent intent = new Intent(RuntimeEnvironment.application, BusinessMainActivity.class).putExtra("qrcode", "C-77");
        Robolectric.buildActivity(BusinessMainActivity.class, intent).setup();

        // The toast text is the msg field of the stubbed answer, so seeing it shows the server's
        // message was displayed.
        Backend.await(() -> ShadowToast.showedToast("已关注该公司"));
        String body = backend.server.lastRequest("/app/usersvlt!doAction.action").body;
        // The form body must carry both the operate value and the scanned code as cid.
        assertTrue(body, body.contains("operate=225") && body.contains("cid=C-77"));
    }
}
