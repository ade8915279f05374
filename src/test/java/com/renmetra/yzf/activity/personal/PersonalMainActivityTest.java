/*
 * Exercises the personal main screen through its visible entry points against a scripted backend.
 * Each test queues replies for the paths it needs. open() then writes a signed-in user into the
 * login prefs and builds PersonalMainActivity, so requests made during setup already see account
 * 42 and its token. A test then triggers a dialog button, an event, a list row or a
 * bottom-navigation row. It reads the launched screen with nextStarted or the shadow activity, and
 * checks what was sent with lastRequest.
 */
package com.renmetra.yzf.activity.personal;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.webkit.WebView;
import android.widget.ListView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.personal.fragment.NewsDetialActivity;
import com.renmetra.yzf.activity.personal.qcr.AllRoundedPersonActivity;
import com.renmetra.yzf.activity.personal.qcr.qkkocr.IdCardUpdataActivity;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.publicmodel.enterprise.LoginSelectCompanyActivity_;
import com.renmetra.yzf.publicmodel.enterprise.MyComapnyListActivity;
import com.renmetra.yzf.publicmodel.setting.SettingActivity;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The personal main screen's jobs, each from the screen as the signed-in user sees it.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalMainActivityTest {

    @Rule
    public Backend backend = new Backend();

    private PersonalMainActivity open() {
        // commit() writes synchronously, so the values exist before onCreate reads them;
        // account_id and token are the values later requests are checked for.
        PrefsUtil.getLoginPrefs().edit().putBoolean("islogin", true).putString("account_id", "42")
                .putString("token", "tok-42").putString("user_name", "张三")
                .putString("mobile", "13800000000").commit();
        PersonalMainActivity main = Robolectric.buildActivity(PersonalMainActivity.class).setup().get();
        // Runs whatever setup posted to the main looper, so each test starts from a settled
        // screen.
        shadowOf(getMainLooper()).idle();
        return main;
    }

    private static String nextStarted(PersonalMainActivity main) {
        // Some launches follow an asynchronous reply, so this waits until an intent is queued,
        // then consumes it and returns only its class name.
        Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void inactiveCompaniesArePromptedAndTheListOpensOnConfirm() {
        backend.server.answer(ApiUrls.INACTIVE_COMPANY_COUNT, "{\"code\":200,\"msg\":\"ok\",\"data\":2}");
        PersonalMainActivity main = open();

        // The prompt shows only after the count reply, and its confirm button tells it apart from
        // any other dialog the screen may show.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_log_out) != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.confirm_dialog_log_out).performClick();

        assertEquals(MyComapnyListActivity.class.getName(), nextStarted(main));
        // The count request puts the stored account id into the query string as userId.
        assertTrue(backend.server.lastRequest(ApiUrls.INACTIVE_COMPANY_COUNT).query.contains("userId=42"));
    }

    @Test
    public void event1204ChecksTheTokenAndOpensTheAllRoundedPersonApp() {
        backend.server.answer(ApiUrls.WX_AUTH_TOKEN_CHECK, "{\"code\":200,\"msg\":\"ok\",\"data\":true}");
        PersonalMainActivity main = open();

        // The event starts the token check, which sends the stored token as authToken; the reply
        // queued above has data true.
        main.postEvent(new EventMessage(1204));

        assertEquals(AllRoundedPersonActivity.class.getName(), nextStarted(main));
        assertTrue(backend.server.lastRequest(ApiUrls.WX_AUTH_TOKEN_CHECK).body.contains("authToken=tok-42"));
    }

    @Test
    public void realNamePromptUploadsThroughTheServersChannelToTheIdCardPage() {
        // The channel reply decides which upload route the prompt's button takes; this value leads
        // to IdCardUpdataActivity, and IdCardErrorDialogTest uses another value for the SDK route.
        backend.server.answer(ApiUrls.REALNAME_CHANNEL, "{\"code\":200,\"msg\":\"ok\",\"data\":\"QKK\"}");
        PersonalMainActivity main = open();

        main.showRealNameDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_upload_qm).performClick();

        assertEquals(IdCardUpdataActivity.class.getName(), nextStarted(main));
    }

    @Test
    public void aNewsRowOpensItsPageWithTheImageTapListener() {
        // Both news paths the screen calls are answered; the single news item has empty curl and
        // furl and still yields a row.
        backend.server.answer(ApiUrls.NEWS_TYPE_LIST, "{\"success\":true,\"rows\":[{\"id\":\"9\",\"name\":\"财税政策\"}]}");
        backend.server.answer(ApiUrls.NEWS_LIST, "{\"success\":true,\"rows\":[{\"newsTitle\":\"减免政策解读\","
                + "\"time\":\"2026-12-01\",\"curl\":\"\",\"furl\":\"\",\"durl\":\"https://www.example/news/1.html\"}]}");
        PersonalMainActivity main = open();
        ListView news = main.findViewById(R.id.business_list);
        // Waits for exactly one row, the single news item queued above.
        Backend.await(() -> news.getAdapter() != null && news.getAdapter().getCount() == 1);

        news.performItemClick(news.getAdapter().getView(0, null, news), 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetialActivity.class.getName(), intent.getComponent().getClassName());
        NewsDetialActivity detail = Robolectric.buildActivity(NewsDetialActivity.class, intent).setup().get();

        WebView web = detail.findViewById(R.id.news_web);
        // The detail page loads the row's durl into its web view.
        assertEquals("https://www.example/news/1.html", shadowOf(web).getLastLoadedUrl());
        // The page registers a JavaScript interface named imagelistener, which the test checks
        // for.
        assertNotNull(shadowOf(web).getJavascriptInterface("imagelistener"));
    }

    @Test
    public void userRowsOpenTheSettingsAndSwitchToTheBusinessEdition() {
        backend.server.answer(ApiUrls.CHANGE_ROLE, "{\"code\":200,\"msg\":\"ok\",\"data\":true}");
        PersonalMainActivity main = open();
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        // Switches to the user tab through the navigation view, then idles so the tab's views
        // exist before they are looked up.
        navigation.setSelectedItemId(R.id.navigation_presional_user);
        shadowOf(getMainLooper()).idle();

        // The settings launch happens inside the click, so it is read at once without waiting.
        main.findViewById(R.id.user_seeting_lin).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // ButterKnife takes one click per frame.
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.user_qhzh_lin).performClick();
        assertEquals(LoginSelectCompanyActivity_.class.getName(), nextStarted(main));
        // The switch sends targetRole=business to the role-change path.
        assertTrue(backend.server.lastRequest(ApiUrls.CHANGE_ROLE).body.contains("targetRole=business"));
    }

    @Test
    public void theCustomerServiceRowDialsTheServiceNumber() {
        PersonalMainActivity main = open();
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.navigation_presional_user);
        shadowOf(getMainLooper()).idle();

        main.findViewById(R.id.user_kf_lin).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent's data is tel: followed by the service number string resource;
        // ACTION_DIAL opens the dialer without placing the call.
        assertEquals("tel:" + main.getString(R.string._400_num_str), dial.getDataString());
    }
}
