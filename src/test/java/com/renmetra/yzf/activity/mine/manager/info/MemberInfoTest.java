package com.renmetra.yzf.activity.mine.manager.info;

import android.content.Intent;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.mine.manager.list.dao.MemberDao;
import com.renmetra.yzf.activity.mine.manager.list.dao.PermsBean;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertTrue;

/**
 * A member's detail: a permission switched off, admin rights handed over, the member removed.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberInfoTest {

    @Rule
    public Backend backend = new Backend();

    private MemberInfo page;

    @Before
    public void openTheMember() {
        PrefsUtil.getLoginPrefs().edit().putString("account_id", "1").commit();
        PrefsUtil.putDzfString("companyId", "c-9");
        MemberDao member = new MemberDao();
        member.setUserId(2L);
        member.setUserName("张三");
        member.setMobile("13800000002");
        PermsBean report = new PermsBean();
        report.setPermId(5);
        report.setPermit(true);
        member.setPerms(Collections.singletonList(report));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MemberInfo.class).putExtra("data", member);
        page = Robolectric.buildActivity(MemberInfo.class, start).setup().get();
    }

    @Test
    public void refusedPermissionChangeIsPutBack() {
        backend.server.answer(ApiUrls.ENTERPRISE_SET_PERMISSION, "{\"code\":200,\"msg\":\"无权操作\",\"data\":false}");
        SwitchButton report = page.findViewById(R.id.look_report_switch);
        assertTrue(report.isChecked());

        report.performClick();
        Backend.await(report::isChecked);
        String sent = backend.server.lastRequest(ApiUrls.ENTERPRISE_SET_PERMISSION).body;
        assertTrue(sent, sent.contains("\"permId\":\"5\"") && sent.contains("\"permit\":false")
                && sent.contains("\"userId\":\"2\"") && sent.contains("\"entId\":\"c-9\""));
    }

    @Test
    public void adminRightsGoToTheMemberAfterConfirming() {
        backend.server.answer(ApiUrls.ENTERPRISE_CHANGE_ADMIN, "{\"code\":200,\"msg\":\"ok\",\"data\":true}");
        page.findViewById(R.id.set_admin_switch).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_log_out).performClick();

        Backend.await(() -> backend.server.lastRequest(ApiUrls.ENTERPRISE_CHANGE_ADMIN) != null);
        String query = backend.server.lastRequest(ApiUrls.ENTERPRISE_CHANGE_ADMIN).query;
        assertTrue(query, query.contains("userId=2") && query.contains("opUserId=1"));
        assertTrue(((SwitchButton) page.findViewById(R.id.set_admin_switch)).isChecked());
    }

    @Test
    public void removedMemberClosesTheDetail() {
        backend.server.answer(ApiUrls.ENTERPRISE_REMOVE_USER, "{\"code\":200,\"msg\":\"ok\",\"data\":true}");
        page.findViewById(R.id.deleteMemberTv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_log_out).performClick();

        Backend.await(page::isFinishing);
        assertTrue(backend.server.lastRequest(ApiUrls.ENTERPRISE_REMOVE_USER).body.contains("userId=2"));
    }
}
