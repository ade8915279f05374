package com.renmetra.yzf.publicmodel.enterprise;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.business.BusinessMainActivity;
import com.renmetra.yzf.net.ApiUrls;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adding a company from the company management list, and activating one with its 4-digit code.
 */
@RunWith(RobolectricTestRunner.class)
public class AddAndActivateCompanyTest {

    @Rule
    public Backend backend = new Backend();

    private MyComapnyListActivity open(String companies) {
        // The answer is registered before the screen is built, because the screen requests the
        // list as it opens.
        backend.server.answer(ApiUrls.ENTERPRISE_LIST_PAGE, "{\"code\":200,\"data\":{\"data\":[" + companies + "]}}");
        PrefsUtil.getLoginPrefs().edit().putBoolean("islogin", true).putString("account_id", "42")
                .putString("token", "tok-42").putString("currclientrole", "business").commit();
        MyComapnyListActivity screen = Robolectric.buildActivity(MyComapnyListActivity.class,
                Backend.tapAllAppsCell("我的企业")).setup().get();
        // Waits until the list request is recorded, then idles so that the answer's handling on
        // the main thread has finished before open returns.
        Backend.await(() -> backend.server.lastRequest(ApiUrls.ENTERPRISE_LIST_PAGE) != null);
        shadowOf(getMainLooper()).idle();
        return screen;
    }

    private static int listRequests(BackendStandIn server) {
        int n = 0;
        for (BackendStandIn.Recorded r : server.requests()) {
            // Matches with endsWith, so any recorded path ending in the list endpoint counts, and
            // every repeat fetch adds one to the total.
            if (r.path.endsWith(ApiUrls.ENTERPRISE_LIST_PAGE)) {
                n++;
            }
        }
        return n;
    }

    /**
     * The question dialog on screen (the list reload's progress dialog may be shown after it).
     */
    public static Dialog question() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // ShadowDialog keeps dialogs after they close, so a dialog must both be showing and
            // contain the phonenum view; this skips a progress dialog shown later.
            if (d.isShowing() && d.findViewById(R.id.phonenum) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void anEmptyCompanyNameIsRefusedAndANamedOneIsAddedAndOfferedActivation() {
        backend.server.answer(ApiUrls.ENTERPRISE_ADD, "{\"code\":200,\"data\":{\"id\":11,\"entName\":\"新公司\","
                + "\"busiInfo\":{\"subState\":102,\"stateDesc\":\"待激活\",\"ftel\":\"4000000000\"}}}");
        MyComapnyListActivity screen = open("");
        // rightBtn is the title bar button that opens the add-company dialog, which is then taken
        // as the latest shown dialog.
        screen.rightBtn.performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        EditText name = add.findViewById(R.id.create_company_Edit);

        // A name of spaces only is refused like an empty one: a toast appears, the dialog stays
        // open, and no add request is sent.
        name.setText("   ");
        add.findViewById(R.id.tv_ok).performClick();
        assertTrue(ShadowToast.showedToast("请输入公司的全称"));
        assertTrue(add.isShowing());
        assertNull(backend.server.lastRequest(ApiUrls.ENTERPRISE_ADD));

        name.setText("新公司");
        add.findViewById(R.id.tv_ok).performClick();
        // The question dialog appears only after the add answer has been handled, so waiting for
        // it also ensures the add request was recorded.
        Backend.await(() -> question() != null);
        String sent = backend.server.lastRequest(ApiUrls.ENTERPRISE_ADD).body;
        // entName= checks only that the field is present, since the name's encoding in the form
        // body is not pinned here.
        assertTrue(sent, sent.contains("direct=false") && sent.contains("userId=42") && sent.contains("entName="));
        assertFalse(add.isShowing());
        assertEquals("公司添加成功，是否激活", ((TextView) question().findViewById(R.id.phonenum)).getText().toString());
        // Two list fetches are expected, the one made by open and a reload after the company was
        // added.
        Backend.await(() -> listRequests(backend.server) == 2);
    }

    @Test
    public void aCompanyWaitingForActivationTakesItsFourDigitCodeAndSwitchesToIt() {
        backend.server.answer(ApiUrls.ENTERPRISE_ACTIVATE, "{\"code\":200,\"data\":{\"id\":12,\"entName\":\"待激活公司\"}}");
        backend.server.answer(ApiUrls.ENTERPRISE_SWITCH, "{\"code\":200,\"data\":{\"id\":12,\"entName\":\"待激活公司\"}}");
        MyComapnyListActivity screen = open("{\"id\":12,\"entName\":\"待激活公司\","
                + "\"busiInfo\":{\"subState\":102,\"stateDesc\":\"去激活\",\"ftel\":\"4000000000\"}}");
        // Waits for the adapter to hold the single company; populateItems then creates the row
        // views, so getChildAt(0) is not null.
        Backend.await(() -> screen.selectComListView.getAdapter().getCount() == 1);
        shadowOf(screen.selectComListView).populateItems();
        TextView state = screen.selectComListView.getChildAt(0).findViewById(R.id.company_status);
        assertEquals("去激活", state.getText().toString());

        // Tapping the status text of a company waiting for activation opens the code popup; the
        // popup is found as the application's latest PopupWindow.
        state.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        PasswordInput code = popup.getContentView().findViewWithTag(PasswordDialog.Builder.DIALOG_TAG);
        // Three digits send nothing; the fourth digit alone submits the code, closes the popup and
        // clears the input, with no confirm button pressed.
        code.setText("123");
        assertNull(backend.server.lastRequest(ApiUrls.ENTERPRISE_ACTIVATE));
        code.setText("1234");
        assertFalse(popup.isShowing());
        assertEquals("", code.getText().toString());

        // The question dialog follows the activation answer, so the request body can be read once
        // it is showing.
        Backend.await(() -> question() != null);
        String sent = backend.server.lastRequest(ApiUrls.ENTERPRISE_ACTIVATE).body;
        assertTrue(sent, sent.contains("entId=12") && sent.contains("activeCode=1234"));
        // Confirming the question dialog triggers ENTERPRISE_SWITCH for the activated company,
        // which ends in the business main screen being started.
        question().findViewById(R.id.confirm_dialog_log_out).performClick();
        Backend.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(BusinessMainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(backend.server.lastRequest(ApiUrls.ENTERPRISE_SWITCH).body.contains("entId=12"));
        // After the switch, PrefsUtil's current company name holds the entName from the switch
        // answer.
        assertEquals("待激活公司", PrefsUtil.getCname());
    }
}
