/*
 * Checks the two ways of setting the company's industry: tapping a row of the list loaded with
 * operate=15, and searching by name in IndustrySearchActivity. Both tests answer the list path
 * with the same two industries, I01 and I02, and answer the user path with a success. They then
 * expect the chosen id sent as idustry with cid C7, and the chosen name stored under the idustry
 * preference. The search test also checks that the search screen finishes with result code 10 and
 * that the edit screen closes when it receives that code.
 */
package com.renmetra.yzf.publicmodel.enterprise.modify;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.publicmodel.enterprise.EnterpriseMainActivityTest;
import com.renmetra.yzf.publicmodel.enterprise.modify.list.IndustrySearchActivity;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.backend.BackendStandIn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The company's industry: picked from the industry list, or found by name in the search; the
 * industry's id is sent and its name kept.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyCorpIndustryActivityTest {

    /**
     * Path that serves both the industry list and the search.
     */
    private static final String LIST = "/app/busihandlesvlt!doBusiAction.action";
    private static final String USERS = "/app/usersvlt!doAction.action";
    /**
     * Two industries with rescode 0; the list test picks the second, I02, and the search test the
     * first, I01.
     */
    private static final String INDUSTRIES = "{\"data\":{\"rescode\":\"0\",\"resmsg\":["
            + "{\"id\":\"I01\",\"name\":\"软件和信息技术服务业\"},{\"id\":\"I02\",\"name\":\"批发业\"}]}}";

    @Rule
    public Backend backend = new Backend();

    /**
     * Signs in with C7 as the current corp, which both tests expect back as cid.
     */
    private static void signIn() {
        PrefsUtil.getLoginPrefs().edit().putBoolean("islogin", true).putString("account_id", "42").commit();
        PrefsUtil.getDzfPrefs().edit().putString("cname", "测试公司").putString("corp", "C7").commit();
    }

    @Test
    public void anIndustryIsPickedFromTheList() {
        backend.server.answer(LIST, INDUSTRIES);
        backend.server.answer(USERS, "{\"data\":{\"rescode\":\"0\",\"resmsg\":\"修改成功\"}}");
        signIn();
        // Opened with the intent produced by tapping the tv_kp_channel row of the company info
        // screen.
        ModifyCorpIndustryActivity screen = Robolectric.buildActivity(ModifyCorpIndustryActivity.class,
                EnterpriseMainActivityTest.tapRow(R.id.tv_kp_channel, ModifyCorpIndustryActivity.class)).setup().get();
        Backend.await(() -> screen.industries.size() == 2);
        assertTrue(backend.server.lastRequest(LIST).body.contains("operate=15"));

        ListView list = screen.findViewById(R.id.pull_refresh_list);
        // Item positions passed to performItemClick count header views, so the header count is
        // added; first + 1 is the second industry, I02.
        int first = list.getHeaderViewsCount();
        shadowOf(list).performItemClick(first + 1);
        // The screen closes after the update answers, so waiting for it to finish also waits for
        // the request.
        Backend.await(screen::isFinishing);
        BackendStandIn.Recorded sent = backend.server.lastRequest(USERS);
        assertTrue(sent.body, sent.body.contains("idustry=I02") && sent.body.contains("cid=C7"));
        assertEquals("批发业", PrefsUtil.getDzfString("idustry", ""));
    }

    @Test
    public void anIndustryIsFoundByNameInTheSearch() {
        backend.server.answer(LIST, INDUSTRIES);
        backend.server.answer(USERS, "{\"data\":{\"rescode\":\"0\",\"resmsg\":\"修改成功\"}}");
        signIn();
        ModifyCorpIndustryActivity screen = Robolectric.buildActivity(ModifyCorpIndustryActivity.class,
                EnterpriseMainActivityTest.tapRow(R.id.tv_kp_channel, ModifyCorpIndustryActivity.class)).setup().get();
        screen.findViewById(R.id.searchPanel).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(IndustrySearchActivity.class.getName(), forResult.intent.getComponent().getClassName());

        IndustrySearchActivity search = Robolectric.buildActivity(IndustrySearchActivity.class, forResult.intent).setup().get();
        EditText edit = search.findViewById(R.id.common_search_edit);
        edit.setText("软件");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Both industries come back because the list path gives the same answer whatever the
        // search text is.
        Backend.await(() -> search.industries.size() == 2);
        // The typed text goes out percent-encoded in the form body as hymc.
        assertTrue(backend.server.lastRequest(LIST).body.contains("hymc=%E8%BD%AF%E4%BB%B6"));
        ListView found = search.findViewById(R.id.common_search_listView);
        // Row 0 of the results is I01; the update is sent from the search screen itself, not from
        // the edit screen.
        shadowOf(found).performItemClick(0);
        Backend.await(search::isFinishing);
        // 10 is the result code the search screen finishes with after the change is accepted.
        assertEquals(10, shadowOf(search).getResultCode());
        assertTrue(backend.server.lastRequest(USERS).body.contains("idustry=I01"));
        assertEquals("软件和信息技术服务业", PrefsUtil.getDzfString("idustry", ""));

        // Delivering code 10 makes the edit screen finish as well; the main looper is then idled
        // so anything posted meanwhile runs before the test ends.
        shadowOf(screen).receiveResult(forResult.intent, 10, new Intent());
        assertTrue(screen.isFinishing());
        shadowOf(getMainLooper()).idle();
    }
}
