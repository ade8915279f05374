/*
 * Chooses the company's region tier by tier on ChooseAddressActivity and saves it. The areas come
 * from area.db, so the test first runs a SplashActivity first launch to import them. It then signs
 * in with a current company in the preferences and opens the screen through the 企业信息 row found by
 * EnterpriseMainActivityTest.tapRow. choose finds a row by its text and clicks it; the save button
 * sends the chosen area to USERS and the screen finishes.
 */
package com.renmetra.yzf.publicmodel.enterprise;

import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.publicmodel.SplashActivity;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The company's region: province, city and district from the area.db the first launch imports,
 * saved for the current company with the title bar's save button.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseAddressActivityTest {

    /**
     * The users endpoint the save posts to; the answer is registered under this path and the sent
     * body is read back from it.
     */
    private static final String USERS = "/app/usersvlt!doAction.action";

    @Rule
    public Backend backend = new Backend();

    private static void choose(ChooseAddressActivity screen, String name) {
        ListView list = screen.findViewById(R.id.cityareaListView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Builds each row view from the adapter with no recycled view and reads its text,
            // which assumes every row is a TextView.
            TextView row = (TextView) list.getAdapter().getView(i, null, list);
            if (name.equals(row.getText().toString())) {
                shadowOf(list).performItemClick(i);
                return;
            }
        }
        // Names the missing entry, so a failure shows which tier lacked it.
        throw new AssertionError(name + " is not in the list");
    }

    @Test
    public void aDistrictIsChosenTierByTierAndSaved() {
        backend.server.answer(USERS, "{\"data\":{\"rescode\":\"0\",\"resmsg\":\"修改成功\"}}");
        // The first launch imports the areas.
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        // Sets up a signed-in account and a current company: C7 becomes the cid field of the save
        // request.
        PrefsUtil.getLoginPrefs().edit().putBoolean("islogin", true).putString("account_id", "42")
                .putString("account", "zhangsan").commit();
        PrefsUtil.getDzfPrefs().edit().putString("corp", "C7").putString("cname", "测试公司").commit();

        ChooseAddressActivity screen = Robolectric.buildActivity(ChooseAddressActivity.class,
                EnterpriseMainActivityTest.tapRow(R.id.tv_kp_quyu, ChooseAddressActivity.class)).setup().get();
        // Saving before any area is chosen only shows a toast and sends nothing.
        screen.findViewById(R.id.right_btn).performClick();
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());

        choose(screen, "北京市");
        // 北京市 is clicked twice, once in the province tier and once in the city tier that the list
        // shows next; 海淀区 is then picked from the district tier.
        choose(screen, "北京市");
        choose(screen, "海淀区");
        assertEquals("海淀区", ((TextView) screen.findViewById(R.id.main_area)).getText().toString());
        screen.findViewById(R.id.right_btn).performClick();

        // The screen finishing is the sign that the save answer was handled.
        Backend.await(screen::isFinishing);
        BackendStandIn.Recorded sent = backend.server.lastRequest(USERS);
        // The area value is percent-encoded in the form body, so it is compared in its encoded
        // form.
        assertTrue(sent.body, sent.body.contains("operate=206") && sent.body.contains("cid=C7")
                && sent.body.contains("area=%E6%B5%B7%E6%B7%80%E5%8C%BA"));
        // The saved address joins province, city and district with no separator.
        assertEquals("北京市北京市海淀区", PrefsUtil.getDzfString("address", ""));
    }
}
