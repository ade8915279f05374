/*
 * Checks that the login screen's two legal links each start DZFPAgreementActivity and that the
 * page shows the matching title and loads the matching URL. open taps a link and captures the
 * started intent, then builds the agreement activity from that same intent so the page sees
 * whatever the link put into it. title and loadedUrl read the result back from the title view and
 * from the WebView's shadow.
 */
package com.renmetra.yzf.publicmodel;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.publicmodel.login.LoginWithAccountActivity;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user agreement and the privacy policy, opened from the login screen's links.
 */
@RunWith(RobolectricTestRunner.class)
public class DZFPAgreementActivityTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Taps the link on the login screen and opens the page it starts.
     */
    private static DZFPAgreementActivity open(int link) {
        LoginWithAccountActivity login = Robolectric.buildActivity(LoginWithAccountActivity.class).setup().get();
        login.findViewById(link).performClick();
        // Runs any work the click queued on the main looper before the started intent is read.
        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(login).getNextStartedActivity();
        // Fails here, rather than later with a cast or lookup error, if a link starts some other
        // screen.
        assertEquals(DZFPAgreementActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(DZFPAgreementActivity.class, next).setup().get();
    }

    private static String title(DZFPAgreementActivity page) {
        return ((TextView) page.findViewById(R.id.content_title)).getText().toString();
    }

    private static String loadedUrl(DZFPAgreementActivity page) {
        // The WebView is looked up as the first child of the pro_wb container, not as pro_wb
        // itself; the shadow records the last URL passed to loadUrl.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.pro_wb)).getChildAt(0);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void theAgreementAndThePrivacyPolicyOpenTheirPages() {
        DZFPAgreementActivity agreement = open(R.id.openXieyiBtn);
        assertEquals(agreement.getString(R.string.dzf_xieyi_1_str), title(agreement));
        assertEquals(ApiUrls.AGREEMENT_YUN_URL, loadedUrl(agreement));

        DZFPAgreementActivity privacy = open(R.id.tv_agreement_ys);
        // Unlike the agreement title, the privacy title is compared with a literal string rather
        // than with a string resource.
        assertEquals("示例用户隐私政策", title(privacy));
        assertEquals(ApiUrls.PROTOCOL_YUN_URL, loadedUrl(privacy));
    }
}
