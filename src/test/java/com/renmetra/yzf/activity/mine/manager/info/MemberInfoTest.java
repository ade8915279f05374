/*
 * Opens a member's MemberInfo screen the way a user would and checks three actions on it against
 * canned server answers. The @Before step signs in as account 1 of company c-9 with usergrade 1
 * and lists one member, userId 2, who holds permission 5. It taps that row and builds MemberInfo
 * from the intent the tap starts. Each test then sets the answer for the one endpoint it exercises
 * and inspects the request the screen sent.
 */
package com.renmetra.yzf.activity.mine.manager.info;

import android.widget.ListView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.mine.manager.list.ManagerListPage;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.view.SwitchButton;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A member's detail, opened from the member list: a permission switched off, admin rights handed
 * over (the signed-in user is no longer admin and the screen closes), the member removed.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberInfoTest {

    @Rule
    public Backend backend = new Backend();

    private MemberInfo page;

    @Before
    public void openTheMember() {
        // account_id 1 is the acting user; it shows up as opUserId=1 when admin rights are handed
        // over.
        PrefsUtil.getLoginPrefs().edit().putString("account_id", "1").commit();
        PrefsUtil.putDzfString("companyId", "c-9");
        // usergrade 1 marks the signed-in user as admin; the admin hand-over test later expects it
        // to drop to 0.
        PrefsUtil.putDzfString("usergrade", "1");
        backend.server.answer(ApiUrls.ENTERPRISE_LIST_USERS, "{\"code\":200,\"msg\":\"ok\",\"data\":["
                + "{\"userId\":2,\"userName\":\"张三\",\"mobile\":\"13800000002\",\"state\":1,\"admin\":false,"
                + "\"perms\":[{\"permId\":5,\"permit\":true}]}]}");
        ManagerListPage members = Robolectric.buildActivity(ManagerListPage.class, Backend.tapAllAppsCell("人员管理")).setup().get();
        ListView rows = members.findViewById(R.id.remberListView);
        Backend.await(() -> rows.getAdapter() != null);
        // The admin's two header rows come first, so the count is 3 and index 2 is the only
        // member.
        rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows).performClick();
        page = Robolectric.buildActivity(MemberInfo.class, shadowOf(members).getNextStartedActivity()).setup().get();
    }

    @Test
    public void refusedPermissionChangeIsPutBack() {
        // Transport code 200 but data false: the server answered and refused the change.
        backend.server.answer(ApiUrls.ENTERPRISE_SET_PERMISSION, "{\"code\":200,\"msg\":\"无权操作\",\"data\":false}");
        SwitchButton report = page.findViewById(R.id.look_report_switch);
        assertTrue(report.isChecked());

        report.performClick();
        // The switch starts on because permit was true; after the refusal it must be on again, so
        // the test waits for isChecked instead of asserting at once.
        Backend.await(report::isChecked);
        String sent = backend.server.lastRequest(ApiUrls.ENTERPRISE_SET_PERMISSION).body;
        // Ids go out as JSON strings ("5", "2", "c-9"), while permit stays a boolean.
        assertTrue(sent, sent.contains("\"permId\":\"5\"") && sent.contains("\"permit\":false")
                && sent.contains("\"userId\":\"2\"") && sent.contains("\"entId\":\"c-9\""));
    }

    @Test
    public void adminRightsGoToTheMemberAfterConfirming() {
        backend.server.answer(ApiUrls.ENTERPRISE_CHANGE_ADMIN, "{\"code\":200,\"msg\":\"ok\",\"data\":true}");
        page.findViewById(R.id.set_admin_switch).performClick();
        // The hand-over only happens after the dialog is confirmed through its
        // confirm_dialog_log_out button.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_log_out).performClick();

        Backend.await(page::isFinishing);
        String query = backend.server.lastRequest(ApiUrls.ENTERPRISE_CHANGE_ADMIN).query;
        assertTrue(query, query.contains("userId=2") && query.contains("opUserId=1"));
        // The local grade drops from 1 to 0, because the signed-in user is no longer admin.
        assertEquals("0", PrefsUtil.getDzfString("usergrade", ""));
        // A RESOURCE_LIST request must follow the hand-over.
        Backend.await(() -> backend.server.lastRequest(ApiUrls.RESOURCE_LIST) != null);
    }

    @Test
    public void removedMemberClosesTheDetail() {
        backend.server.answer(ApiUrls.ENTERPRISE_REMOVE_USER, "{\"code\":200,\"msg\":\"ok\",\"data\":true}");
        page.findViewById(R.id.deleteMemberTv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_log_out).performClick();

        Backend.await(page::isFinishing);
        // Removal sends the user id as a form field in the body, unlike the JSON of the permission
        // change.
        assertTrue(backend.server.lastRequest(ApiUrls.ENTERPRISE_REMOVE_USER).body.contains("userId=2"));
    }
}
