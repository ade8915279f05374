/*
 * Checks the company switcher: its ordering, refusal of accounting companies and a successful
 * switch. The priid pref marks the current company, and LOGIN_DO returns two subcorpvos entries.
 * The list must put the current one first with flag Y after an operate=203 request. Tapping
 * position 1 with an isaccorp Y answer shows the refusal toast and keeps corp at c2. After the
 * static click guard is reset, an isaccorp N answer sends operate=202 with corp=c1, stores c1,
 * finishes the list and starts BusinessMainActivity.
 */
package com.renmetra.yzf.activity.index.companylist;

import android.content.Intent;
import android.widget.ListView;

import com.renmetra.yzf.activity.business.BusinessMainActivity;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ResourceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CompanyListActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void theCurrentCompanyComesFirstAndAnotherOneIsSwitchedTo() {
        // p2 is the second entry in the answer, so finding it at index 0 shows that the list moves
        // the current priid to the front.
        PrefsUtil.putDzfString("priid", "p2");
        backend.server.answer(ApiUrls.LOGIN_DO, "{\"data\":{\"rescode\":\"0\",\"isautologin\":\"1\",\"cpvos\":\"[]\",\"subcorpvos\":["
                + "{\"priid\":\"p1\",\"corp\":\"c1\",\"tcorp\":\"t1\",\"cname\":\"甲公司\",\"accname\":\"代账一\"},"
                + "{\"priid\":\"p2\",\"corp\":\"c2\",\"tcorp\":\"t2\",\"cname\":\"乙公司\",\"accname\":\"代账二\"}]}}");
        CompanyListActivity activity = Robolectric.buildActivity(CompanyListActivity.class, Backend.tapAllAppsCell("切换公司")).setup().get();
        Backend.await(() -> activity.companyList.size() == 2);
        assertEquals("乙公司", activity.companyList.get(0).get("cname"));
        assertEquals("Y", activity.companyList.get(0).get("flag"));
        assertTrue(backend.server.lastRequest(ApiUrls.LOGIN_DO).body.contains("operate=203"));

        // Setting corp to c2 lets the refusal be checked against an unchanged value.
        PrefsUtil.putDzfString("corp", "c2");
        ListView list = activity.findViewById(com.renmetra.yzf.R.id.company_list_view);
        // An accounting company is refused, and the current company stays.
        backend.server.answer(ApiUrls.LOGIN_DO, "{\"data\":{\"rescode\":\"0\",\"pk_corp\":\"c1\",\"corpname\":\"甲公司\",\"isaccorp\":\"Y\"}}");
        // After the reordering, position 1 is 甲公司 (corp c1), the company the answer describes.
        shadowOf(list).performItemClick(1);
        Backend.await(() -> ShadowToast.showedToast("代账机构的公司不能在此切换登录"));
        assertEquals("c2", PrefsUtil.getCorp());
        assertFalse(activity.isFinishing());
        // A second tap is taken after the 800 ms guard against double taps.
        ReflectionHelpers.setStaticField(ResourceUtil.class, "lastClickTime", 0L);

        // isaccorp N lets the switch go through.
        backend.server.answer(ApiUrls.LOGIN_DO, "{\"data\":{\"rescode\":\"0\",\"pk_corp\":\"c1\",\"corpname\":\"甲公司\",\"isaccorp\":\"N\",\"pk_svorg\":\"S1\"}}");
        shadowOf(list).performItemClick(1);
        // Finishing happens after the response arrives, so the code polls for it.
        Backend.await(activity::isFinishing);
        String body = backend.server.lastRequest(ApiUrls.LOGIN_DO).body;
        assertTrue(body, body.contains("operate=202") && body.contains("corp=c1"));
        // Kept although pk_svorg comes as a plain string, not an array.
        assertEquals("c1", PrefsUtil.getCorp());
        // The switch ends on the business home screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusinessMainActivity.class.getName(), next.getComponent().getClassName());
    }
}
