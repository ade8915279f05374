/*
 * Tests the hand-entry add-member form. openForm stores the user grade, answers the member list
 * with no members, taps the add-member row and the type-a-number panel, and builds the form. The
 * tests check that a malformed number is refused with no request, and that a valid one is posted
 * as JSON with the name, number, company id, directReg 0 and the permission flags. They also check
 * that an account-missing answer opens a dialog whose confirm resends with directReg 1, closes the
 * dialog and finishes the page.
 */
package com.renmetra.yzf.activity.mine.manager;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.mine.manager.list.ManagerListPage;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adding a member by hand: a bad number is refused on the spot; a good one is sent with the
 * permissions as switched; a number without an account is added once the user confirms.
 */
@RunWith(RobolectricTestRunner.class)
public class AddRemberPageTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Opens the form as an administrator does: 人员管理, its add-member row, then typing a number.
     */
    private AddRemberPage openForm() {
        // Stored before the member list opens; with an empty list, the add-member panel is in the
        // row at adapter position 1.
        PrefsUtil.putDzfString("usergrade", "1");
        backend.server.answer(ApiUrls.ENTERPRISE_LIST_USERS, "{\"code\":200,\"msg\":\"ok\",\"data\":[]}");
        ManagerListPage members = Robolectric.buildActivity(ManagerListPage.class, Backend.tapAllAppsCell("人员管理")).setup().get();
        ListView rows = members.findViewById(R.id.remberListView);
        Backend.await(() -> rows.getAdapter() != null);
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.item2_addrember_panel).performClick();
        AddRemberFirstPage hub = Robolectric.buildActivity(AddRemberFirstPage.class, shadowOf(members).getNextStartedActivity()).setup().get();
        hub.findViewById(R.id.input_mobile_panel).performClick();
        return Robolectric.buildActivity(AddRemberPage.class, shadowOf(hub).getNextStartedActivity()).setup().get();
    }

    @Test
    public void badPhoneNumberIsRefusedWithoutARequest() {
        AddRemberPage page = openForm();
        // Counts requests to every endpoint so far, so the check below catches a request to any of
        // them.
        int asked = backend.server.requests().size();
        ((EditText) page.findViewById(R.id.phoneEdit)).setText("2380000000");
        page.findViewById(R.id.right_btn).performClick();

        assertEquals(page.getString(R.string.please_enter_legal_phone_num_str), ShadowToast.getTextOfLatestToast());
        assertEquals(asked, backend.server.requests().size());
    }

    @Test
    public void memberIsAddedWithTheSwitchedPermissions() {
        // The form reads these when it sends; companyId arrives in the body as entId.
        PrefsUtil.getLoginPrefs().edit().putString("account_id", "1").commit();
        PrefsUtil.putDzfString("companyId", "c-9");
        backend.server.answer(ApiUrls.ENTERPRISE_REG_JOIN, "{\"code\":200,\"msg\":\"ok\",\"data\":true}");
        AddRemberPage page = openForm();
        ((EditText) page.findViewById(R.id.username_et_)).setText("王五");
        ((EditText) page.findViewById(R.id.phoneEdit)).setText("13900000005");
        // After this single tap the body must hold permId 3 and 4 as true and 5 as false.
        page.findViewById(R.id.lookbaobiao_switch_Button).performClick();
        page.findViewById(R.id.right_btn).performClick();

        // The page finishes once the success answer is handled, so the recorded body is the one
        // just sent.
        Backend.await(page::isFinishing);
        String sent = backend.server.lastRequest(ApiUrls.ENTERPRISE_REG_JOIN).body;
        assertTrue(sent, sent.contains("\"mobile\":\"13900000005\"") && sent.contains("\"userName\":\"王五\"")
                && sent.contains("\"entId\":\"c-9\"") && sent.contains("\"directReg\":0")
                && sent.contains("{\"permId\":3,\"permit\":true}") && sent.contains("{\"permId\":4,\"permit\":true}")
                && sent.contains("{\"permId\":5,\"permit\":false}"));
    }

    @Test
    public void anUnknownNumberIsAddedOnceConfirmedAndTheAskingDialogCloses() {
        PrefsUtil.getLoginPrefs().edit().putString("account_id", "1").commit();
        PrefsUtil.putDzfString("companyId", "c-9");
        // Code 50167 with data false is the answer that makes the form ask before adding.
        backend.server.answer(ApiUrls.ENTERPRISE_REG_JOIN, "{\"code\":50167,\"msg\":\"账号不存在\",\"data\":false}");
        AddRemberPage page = openForm();
        ((EditText) page.findViewById(R.id.username_et_)).setText("王五");
        ((EditText) page.findViewById(R.id.phoneEdit)).setText("13900000005");
        page.findViewById(R.id.right_btn).performClick();
        // Both parts are checked because a latest dialog can exist without the confirm view.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_log_out) != null);
        Dialog asking = ShadowDialog.getLatestDialog();

        // The answer is switched before confirming, so the resend succeeds and the page can
        // finish.
        backend.server.answer(ApiUrls.ENTERPRISE_REG_JOIN, "{\"code\":200,\"msg\":\"ok\",\"data\":true}");
        asking.findViewById(R.id.confirm_dialog_log_out).performClick();
        Backend.await(page::isFinishing);
        // The resend differs from the first request by directReg 1.
        assertTrue(backend.server.lastRequest(ApiUrls.ENTERPRISE_REG_JOIN).body.contains("\"directReg\":1"));
        // Confirming also dismisses the asking dialog.
        assertFalse(asking.isShowing());
    }
}
