/*
 * Follows the real-name prompt's OCR SDK route when a scanned ID card comes back with a warning.
 * The test answers the channel and signing paths, writes warnings onto the SDK's result, queues
 * the next scan's outcome, then taps upload in the prompt. It waits for the error dialog and
 * checks the reason text. It counts signing requests before and after pressing retry: exactly one
 * more must be sent and the dialog must close.
 */
package com.renmetra.yzf.activity.personal.qcr;

import android.app.Dialog;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.personal.PersonalMainActivity;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;
import com.webank.mbank.ocr.WbCloudOcrSDK;
import com.webank.mbank.ocr.net.EXIDCardResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The real-name prompt's Tencent route: an ID card the OCR rejects shows the reason and retry asks
 * the server to sign a new scan.
 */
@RunWith(RobolectricTestRunner.class)
public class IdCardErrorDialogTest {

    @Rule
    public Backend backend = new Backend();

    private PersonalMainActivity open() {
        PrefsUtil.getLoginPrefs().edit().putBoolean("islogin", true).putString("account_id", "42")
                .putString("mobile", "13800000000").commit();
        PersonalMainActivity main = Robolectric.buildActivity(PersonalMainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return main;
    }

    @Test
    public void anIdCardTheOcrRejectsShowsTheReasonAndRetrySignsAgain() {
        backend.server.answer(ApiUrls.REALNAME_CHANNEL, "{\"code\":200,\"msg\":\"ok\",\"data\":\"TX_SDK\"}");
        backend.server.answer(ApiUrls.REALNAME_OCR_SIGN, "{\"code\":200,\"tradeNo\":\"t-1\",\"data\":{\"nonce\":\"n-1\",\"sign\":\"s-1\"}}");
        // Warnings are written onto the SDK's result instance before the screen starts, so the
        // scan the upload tap runs finds them set.
        EXIDCardResult scanned = WbCloudOcrSDK.getInstance().getResultReturn();
        scanned.frontWarning = "01000000";
        scanned.backWarning = "00000000";
        // Queues the outcome the next scan reports; it is set before open() so the first scan uses
        // it.
        WbCloudOcrSDK.setNextScan("0", "ok");
        PersonalMainActivity main = open();

        main.showRealNameDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_upload_qm).performClick();

        // The error dialog is told apart from the prompt by its phonenum text view, which holds
        // the reason.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.phonenum) != null);
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals("不支持身份证复印件", ((TextView) error.findViewById(R.id.phonenum)).getText().toString());

        // Counted just before retry so that signing requests sent earlier in the flow do not
        // affect the check.
        int signs = signRequests();
        error.findViewById(R.id.confirm_dialog_log_out).performClick();
        Backend.await(() -> signRequests() == signs + 1);
        assertTrue(!error.isShowing());
    }

    /**
     * Counts recorded requests whose path ends with the signing path; lastRequest alone could not
     * tell a repeated call from the first one.
     */
    private int signRequests() {
        int count = 0;
        for (standin.backend.BackendStandIn.Recorded r : backend.server.requests()) {
            if (r.path.endsWith(ApiUrls.REALNAME_OCR_SIGN)) {
                count++;
            }
        }
        return count;
    }
}
