/*
 * Drives the document-signing flow under Robolectric against the Backend rule's server. open()
 * answers the unsigned-documents endpoint, reaches OfficeListActivity through
 * RealNameRouteTest.route with a recorded-video, unsigned state, and waits for the single listed
 * document. The first test opens that document, sets SignManager's next result and taps confirm,
 * then checks the upload body and the move to AllRoundedPersonActivity. The second test stores a
 * login token and checks the URL that the web view loads.
 */
package com.renmetra.yzf.activity.personal.qcr;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.mm.qkksign.SignManager;
import com.renmetra.yzf.R;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The unsigned documents: listed, one opened, all signed through the QKK signer (its stand-in is
 * told to succeed) and the signature uploaded, which leads into the 全才人 app; that app loads its
 * page with the user's token.
 */
@RunWith(RobolectricTestRunner.class)
public class OfficeListActivityTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * The unsigned documents, listed: 全才人 for a verified user whose video is recorded and whose
     * documents are unsigned.
     */
    static OfficeListActivity open(Backend backend) {
        // The one document's uuid and the answer's nsrmc come back later as detail extras, and
        // haxtex comes back as the signed originalText.
        backend.server.answer(ApiUrls.WX_ENTREPRENEUR_UNSIGNED_DOCS, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"name\":\"张三\","
                + "\"phone\":\"13800000000\",\"cardId\":\"110101199001011234\",\"nsrmc\":\"张三工作室\",\"haxtex\":\"h-1\","
                + "\"documents\":[{\"uuid\":\"d-1\",\"name\":\"委托协议\"}]}}");
        // videoAuth true with signAuth false is the state that leads the route to this list;
        // route() returns the started Intent, which buildActivity then launches.
        OfficeListActivity page = Robolectric.buildActivity(OfficeListActivity.class,
                RealNameRouteTest.route(backend, "{\"videoAuth\":true,\"signAuth\":false}")).setup().get();
        ListView list = page.findViewById(R.id.list_contract);
        // The list fills asynchronously, so await polls until the adapter holds the one answered
        // document; without it, callers could get an empty list.
        Backend.await(() -> list.getAdapter().getCount() == 1);
        return page;
    }

    @Test
    public void documentsAreListedSignedAndTheSignatureUploaded() {
        // The sign-upload answer is registered before the flow starts, so the upload that follows
        // signing finds it.
        backend.server.answer(ApiUrls.WX_UPDATE_SIGN, "{\"code\":200,\"msg\":\"ok\",\"data\":\"\"}");
        OfficeListActivity page = open(backend);
        ListView list = page.findViewById(R.id.list_contract);
        assertTrue(backend.server.lastRequest(ApiUrls.WX_ENTREPRENEUR_UNSIGNED_DOCS).body.contains("dzfUserId=42"));

        // Clicking row 0 opens the detail screen, with the row's uuid and the answer's nsrmc as
        // extras.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(OfficeDetailActicity.class.getName(), detail.getComponent().getClassName());
        assertEquals("d-1", detail.getStringExtra("uuid"));
        assertEquals("张三工作室", detail.getStringExtra("nsrmc"));

        // SignManager is primed with signature sig-1 and certificate cert-1 for the next sign
        // call, before the confirm tap triggers that call.
        SignManager.setNextResult("sig-1", "", "cert-1");
        page.findViewById(R.id.queren_but).performClick();
        // Signing and upload finish asynchronously, so the test waits for a started activity
        // before popping it.
        Backend.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(AllRoundedPersonActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        String sent = backend.server.lastRequest(ApiUrls.WX_UPDATE_SIGN).body;
        // The body must carry the signer's result, the certificate and the document's haxtex as
        // originalText; passing sent as the message prints the body if the check fails.
        assertTrue(sent, sent.contains("\"signResult\":\"sig-1\"") && sent.contains("\"certificate\":\"cert-1\"")
                && sent.contains("\"originalText\":\"h-1\""));
    }

    @Test
    public void theAllRoundedPersonAppLoadsItsPageWithTheUsersToken() {
        // commit() rather than apply(), so the token is stored before the activity is built.
        PrefsUtil.getLoginPrefs().edit().putString("token", "tok-42").commit();
        AllRoundedPersonActivity app = Robolectric.buildActivity(AllRoundedPersonActivity.class, Backend.tapAllAppsCell("全才人")).setup().get();
        // Idling runs the work the page posted while starting, such as the page load.
        shadowOf(getMainLooper()).idle();

        WebView web = findWebView(app.findViewById(R.id.webView));
        // The expected URL is the finance base URL plus /mobile/fat, with the stored token tok-42
        // and authority=dzf as query parameters.
        assertEquals(ApiUrls.FINANCE_BASE_URL + "/mobile/fat?token=tok-42&authority=dzf", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Searches depth-first in child order and returns the first WebView, which may be the view
     * itself. Returns null when the tree has none; a view that is neither a WebView nor a
     * ViewGroup ends its branch.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
