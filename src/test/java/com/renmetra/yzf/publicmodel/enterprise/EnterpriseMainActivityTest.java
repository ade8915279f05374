/*
 * Shows the 企业信息 screen filled from two server answers plus the dzf preferences. It covers the 基本
 * tab, with company details fetched by entId, and the 开票 tab, filled from the LOGIN_DO answer. The
 * test also covers an edit row's intent and the licence picture list. openFromMenu reaches the
 * screen through the 全部应用 cell. tapRow opens a fresh screen, clicks the row holding a value view
 * and returns the intent it started, so other tests can open an editor the way a user would.
 */
package com.renmetra.yzf.publicmodel.enterprise;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.publicmodel.enterprise.modify.ModifyEnterpriseActivity;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 企业信息: the company's basic and invoice information from the server, the rows that edit it,
 * and its licence pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseMainActivityTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * 企业信息 from its cell in 全部应用.
     */
    static EnterpriseMainActivity openFromMenu() {
        // Builds the screen from the intent the 全部应用 cell starts.
        return Robolectric.buildActivity(EnterpriseMainActivity.class,
                Backend.tapAllAppsCell("企业信息")).setup().get();
    }

    /**
     * Taps the row of 企业信息 that holds the view with this id and gives the intent it starts.
     */
    public static Intent tapRow(int valueId, Class<?> screen) {
        EnterpriseMainActivity info = openFromMenu();
        ((View) info.findViewById(valueId).getParent()).performClick();
        Intent intent = shadowOf(info).getNextStartedActivity();
        // Fails at once if the row starts a screen other than the one the caller expects.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void theCompanyIsShownInTwoTabsWithItsEditRowsAndLicencePictures() {
        backend.server.answer(ApiUrls.ENTERPRISE_MY_DETAILS, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"id\":7,"
                + "\"entName\":\"测试公司\",\"busiInfo\":{\"ftel\":\"010-1234\"},"
                + "\"licenses\":[{\"licenseTypeDesc\":\"营业执照\",\"fileKey\":\"lic/1.jpg\"}]}}");
        backend.server.answer(ApiUrls.LOGIN_DO, "{\"data\":{\"rescode\":\"0\",\"resmsg\":\"查询成功\","
                + "\"province\":\"北京市\",\"city\":\"市辖区\",\"area\":\"海淀区\",\"soccre\":\"91110000ABC\","
                + "\"legalbody\":\"张三\",\"chargedept\":\"一般纳税人\",\"email\":\"a@b.cn\","
                + "\"bankname\":\"工商银行\",\"bankaccount\":\"6222\"}}");
        // companyId 7 becomes the entId query parameter checked below; caddr supplies the address
        // row, which the server answers do not contain.
        PrefsUtil.getLoginPrefs().edit().putBoolean("islogin", true).putString("account_id", "42").commit();
        PrefsUtil.getDzfPrefs().edit().putString("cname", "测试公司").putString("corp", "C7")
                .putString("companyId", "7").putString("caddr", "中关村大街1号").commit();

        EnterpriseMainActivity screen = openFromMenu();
        // Waits on two fields, so the test goes on only once both of them have text.
        Backend.await(() -> screen.tvJcName.getText().length() > 0 && screen.tvJcCode.getText().length() > 0);
        assertEquals("测试公司", screen.tvJcName.getText().toString());
        assertEquals("010-1234", screen.tvJcPhone.getText().toString());
        assertEquals("a@b.cn", screen.tvJcEmile.getText().toString());
        assertTrue(backend.server.lastRequest(ApiUrls.ENTERPRISE_MY_DETAILS).query.contains("entId=7"));
        // The soccre value from the LOGIN_DO answer is expected to be stored in the dzf
        // preferences.
        assertEquals("91110000ABC", PrefsUtil.getDzfString("soccre", ""));

        screen.findViewById(R.id.lin_kp_btn).performClick();
        // Idles so that the tab switch's queued work runs before the visibilities are checked.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.linKp.getVisibility());
        assertEquals(View.GONE, screen.linJc.getVisibility());
        assertEquals("张三", screen.tvKpFrName.getText().toString());
        // Province and area are joined with a space, and the answer's city 市辖区 does not appear.
        assertEquals("北京市 海淀区", screen.tvKpQuyu.getText().toString());
        assertEquals("中关村大街1号", screen.tvKpAddress.getText().toString());
        assertEquals("工商银行", screen.tvKpKankname.getText().toString());

        ((View) screen.tvKpCompanyname.getParent()).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(ModifyEnterpriseActivity.class.getName(), edit.getComponent().getClassName());
        // The company name row starts ModifyEnterpriseActivity with flag 1.
        assertEquals(1, edit.getIntExtra("flag", 0));

        screen.findViewById(R.id.lin_jiben_btn).performClick();
        shadowOf(getMainLooper()).idle();
        // The picture link is clicked only after switching back to the 基本 tab.
        screen.findViewById(R.id.tv_look_picture).performClick();
        Intent pictures = shadowOf(screen).getNextStartedActivity();
        assertEquals(EnterprisePictureActivity.class.getName(), pictures.getComponent().getClassName());
        EnterprisePictureActivity list = Robolectric.buildActivity(EnterprisePictureActivity.class, pictures).setup().get();
        ListView listPic = list.findViewById(R.id.list_pic);
        // One licence in the details answer gives one row in the picture list.
        assertEquals(1, listPic.getAdapter().getCount());
    }
}
