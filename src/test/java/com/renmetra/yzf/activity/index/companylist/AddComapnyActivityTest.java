/*
 * Covers adding a company, reached from the company-switch list. openAdd stubs LOGIN_DO so the
 * list loads one current company and carries cpvos, a JSON array escaped inside a JSON string that
 * lists the companies to activate. It then taps the add entry and builds the AddComapnyActivity
 * that was started. One test activates a company whose login-choice answer marks it as an
 * accounting company, and checks that the corp and the screen stay unchanged. The other checks the
 * status labels of the rows and that the search entry opens SearchCompanyActivity.
 */
package com.renmetra.yzf.activity.index.companylist;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.publicmodel.enterprise.AddAndActivateCompanyTest;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.view.password.PasswordDialog;
import com.renmetra.yzf.view.password.PasswordInput;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddComapnyActivityTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * 添加公司 from 切换公司, with the companies to activate that the company list brings (cpvos).
     */
    private AddComapnyActivity openAdd(String cpvos) {
        // cpvos is spliced between escaped quotes, so callers pass its content with
        // backslash-escaped quotes. The single subcorpvos entry gives companyList a size of 1,
        // which the next wait relies on.
        backend.server.answer(ApiUrls.LOGIN_DO, "{\"data\":{\"rescode\":\"0\",\"isautologin\":\"1\",\"cpvos\":\"" + cpvos + "\","
                + "\"subcorpvos\":[{\"priid\":\"p1\",\"corp\":\"c0\",\"cname\":\"当前公司\"}]}}");
        CompanyListActivity companies = Robolectric.buildActivity(CompanyListActivity.class,
                Backend.tapAllAppsCell("切换公司")).setup().get();
        Backend.await(() -> companies.companyList.size() == 1);
        companies.findViewById(R.id.add_company_tv).performClick();
        // The add tap must start AddComapnyActivity. Its intent is passed on so the new screen
        // gets whatever extras the list put in.
        Intent add = shadowOf(companies).getNextStartedActivity();
        assertEquals(AddComapnyActivity.class.getName(), add.getComponent().getClassName());
        return Robolectric.buildActivity(AddComapnyActivity.class, add).setup().get();
    }

    @Test
    public void anActivatedAccountingCompanyIsNotLoggedInto() {
        PrefsUtil.getLoginPrefs().edit().putString("currclientrole", "business").commit();
        // c0 is the current corp, and it must still be stored at the end.
        PrefsUtil.putDzfString("corp", "c0");
        // Each backslash-escaped quote in the Java source becomes an escaped quote in the JSON
        // text, so it stays inside the cpvos string value.
        AddComapnyActivity activity = openAdd("[{\\\"uname\\\":\\\"甲公司\\\",\\\"p1\\\":\\\"138****0000\\\",\\\"pk_gs\\\":\\\"c1\\\"}]");
        backend.server.answer(ApiUrls.USER_ACTION, "{\"data\":{\"rescode\":\"0\",\"resmsg\":\"激活成功\"}}");
        backend.server.answer(ApiUrls.LOGIN_CHOOSE, "{\"data\":{\"rescode\":\"0\",\"pk_corp\":\"c1\",\"corpname\":\"甲公司\",\"isaccorp\":\"Y\"}}");
        ListView list = activity.findViewById(R.id.active_company_listView);
        // Tapping the row brings up a password popup. Its input is found by the dialog tag, and
        // four digits are set on it.
        list.getAdapter().getView(0, null, list).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((PasswordInput) popup.getContentView().findViewWithTag(PasswordDialog.Builder.DIALOG_TAG)).setText("1234");

        // Polls for the question dialog, which is read through the helper of
        // AddAndActivateCompanyTest.
        Backend.await(() -> AddAndActivateCompanyTest.question() != null);
        // Confirming this dialog leads to LOGIN_CHOOSE, which answers with isaccorp Y.
        AddAndActivateCompanyTest.question().findViewById(R.id.confirm_dialog_log_out).performClick();
        Backend.await(() -> ShadowToast.showedToast("会计公司账号，不可以登录"));
        // The refusal leaves corp at c0 and starts no new screen.
        assertEquals("c0", PrefsUtil.getCorp());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theCompaniesToActivateAreListedAndTheSearchEntryOpensTheSearch() {
        // Only the second entry has isActive set to 1, so the two rows show different status
        // views.
        String cpvos = "[{\\\"uname\\\":\\\"甲公司\\\",\\\"p1\\\":\\\"138****0000\\\",\\\"pk_gs\\\":\\\"c1\\\",\\\"fcorp\\\":\\\"代账一\\\"},"
                + "{\\\"uname\\\":\\\"乙公司\\\",\\\"p1\\\":\\\"139****0000\\\",\\\"pk_gs\\\":\\\"c2\\\",\\\"fcorp\\\":\\\"代账二\\\",\\\"isActive\\\":\\\"1\\\"}]";
        AddComapnyActivity activity = openAdd(cpvos);
        ListView list = activity.findViewById(R.id.active_company_listView);
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("甲公司", ((TextView) first.findViewById(R.id.company_nameTv)).getText().toString());
        // The unactivated company shows a visible 未激活 label.
        assertEquals(View.VISIBLE, first.findViewById(R.id.company_status).getVisibility());
        assertEquals("未激活", ((TextView) first.findViewById(R.id.company_status)).getText().toString());
        View second = list.getAdapter().getView(1, null, list);
        // The active row's status is INVISIBLE, which keeps its space, rather than GONE.
        assertEquals(View.INVISIBLE, second.findViewById(R.id.company_status).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lin_state).getVisibility());

        activity.findViewById(R.id.taskSearchEditText).performClick();
        assertEquals(SearchCompanyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
