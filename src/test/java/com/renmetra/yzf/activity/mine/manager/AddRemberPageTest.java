package com.renmetra.yzf.activity.mine.manager;

import android.widget.EditText;

import com.renmetra.yzf.R;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Adding a member by hand: a bad number is refused on the spot; a good one is sent with the
 * permissions as switched.
 */
@RunWith(RobolectricTestRunner.class)
public class AddRemberPageTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void badPhoneNumberIsRefusedWithoutARequest() {
        AddRemberPage page = Robolectric.buildActivity(AddRemberPage.class).setup().get();
        ((EditText) page.findViewById(R.id.phoneEdit)).setText("2380000000");
        page.findViewById(R.id.right_btn).performClick();

        assertEquals(page.getString(R.string.please_enter_legal_phone_num_str), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.server.requests().isEmpty());
    }

    @Test
    public void memberIsAddedWithTheSwitchedPermissions() {
        PrefsUtil.getLoginPrefs().edit().putString("account_id", "1").commit();
        PrefsUtil.putDzfString("companyId", "c-9");
        backend.server.answer(ApiUrls.ENTERPRISE_REG_JOIN, "{\"code\":200,\"msg\":\"ok\",\"data\":true}");
        AddRemberPage page = Robolectric.buildActivity(AddRemberPage.class).setup().get();
        ((EditText) page.findViewById(R.id.username_et_)).setText("王五");
        ((EditText) page.findViewById(R.id.phoneEdit)).setText("13900000005");
        page.findViewById(R.id.lookbaobiao_switch_Button).performClick();
        page.findViewById(R.id.right_btn).performClick();

        Backend.await(page::isFinishing);
        String sent = backend.server.lastRequest(ApiUrls.ENTERPRISE_REG_JOIN).body;
        assertTrue(sent, sent.contains("\"mobile\":\"13900000005\"") && sent.contains("\"userName\":\"王五\"")
                && sent.contains("\"entId\":\"c-9\"") && sent.contains("\"directReg\":0")
                && sent.contains("{\"permId\":3,\"permit\":true}") && sent.contains("{\"permId\":4,\"permit\":true}")
                && sent.contains("{\"permId\":5,\"permit\":false}"));
    }
}
