/*
 * Checks the tax-period marquee on the business home and the calendar screen it opens. The login
 * prefs set the business role, and the certificate-type pref holds a JSON array of period strings
 * that the marquee must show in the same order. Tapping the first marquee child must start
 * ZqrlDetailActivity, and that intent is then used to build the calendar. REPORT is stubbed before
 * the calendar is built so its first load gets the canned month. The last step taps the next arrow
 * and waits until the last REPORT request asks for a different period.
 */
package com.renmetra.yzf.activity.index.bar;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmetra.yzf.AppConstants;
import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.business.BusinessMainActivity;
import com.renmetra.yzf.activity.index.bar.zqrl.ZqrlDetailActivity;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.DateUtil;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.view.MarqueeView;
import com.renmetra.yzf.view.TagLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 征期 marquee on the business home shows the saved tax periods; a tap opens the tax
 * calendar, which lists the periods of the month and loads the next month from its arrow.
 */
@RunWith(RobolectricTestRunner.class)
public class TaxMarqueeTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void thePeriodsShowAndTheCalendarOpens() {
        PrefsUtil.getLoginPrefs().edit().putBoolean("islogin", true).putString("account_id", "42")
                .putString("currclientrole", "business").commit();
        PrefsUtil.getDzfPrefs().edit().putString(AppConstants.CERTIFICATE_TYPE,
                "[\"增值税 15日前申报\",\"个人所得税 15日前申报\"]").commit();
        BusinessMainActivity main = Robolectric.buildActivity(BusinessMainActivity.class).setup().get();
        // Drops the intents started during setup, so the next one read is the one from the marquee
        // tap.
        shadowOf(main).clearNextStartedActivities();

        MarqueeView marquee = main.findViewById(R.id.marqueeLayout).findViewById(R.id.barMarqueeView);
        assertEquals(Arrays.asList("增值税 15日前申报", "个人所得税 15日前申报"), marquee.getData());
        marquee.getChildAt(0).performClick();
        Intent calendar = shadowOf(main).getNextStartedActivity();
        assertEquals(ZqrlDetailActivity.class.getName(), calendar.getComponent().getClassName());

        // Registered before the calendar is built so its first request gets this answer. zqlist
        // has two entries: the first carries two szs tax names and the second carries none, which
        // gives two rows and two tags on the first row.
        backend.server.answer(ApiUrls.REPORT, "{\"data\":{\"rescode\":\"0\",\"resmsg\":{"
                + "\"zqmap\":{\"0\":\"2026-01-05,2026-01-06\",\"1\":\"2026-01-15\"},"
                + "\"zqlist\":[{\"zqlx\":\"0\",\"rq\":\"01-15\",\"content\":\"申报截止\",\"szs\":[\"增值税\",\"个人所得税\"]},"
                + "{\"zqlx\":\"1\",\"rq\":\"01-20\",\"content\":\"缴款截止\"}]}}}");
        ZqrlDetailActivity page = Robolectric.buildActivity(ZqrlDetailActivity.class, calendar).setup().get();
        ViewGroup rows = page.findViewById(R.id.bottomZqrlDetailLayout);
        // The rows are filled in after the response arrives, so the code polls until both zqlist
        // entries are added.
        Backend.await(() -> rows.getChildCount() == 2);
        assertEquals("申报截止", ((TextView) rows.getChildAt(0).findViewById(R.id.ZqrlRightDesTv)).getText().toString());
        assertEquals(2, ((TagLayout) rows.getChildAt(0).findViewById(R.id.commonTagLayout)).getChildCount());
        // Formatted with DateUtil.yearMonth so the period string matches that pattern.
        String thisMonth = DateUtil.yearMonth.format(new Date());
        assertTrue(backend.server.lastRequest(ApiUrls.REPORT).body.contains("operate=101"));
        assertTrue(backend.server.lastRequest(ApiUrls.REPORT).body.contains("period=" + thisMonth));

        page.findViewById(R.id.calendar_next).performClick();
        // Polls instead of asserting, because the next-month request goes out after the click. The
        // check passes once the latest REPORT body names any other month.
        Backend.await(() -> !backend.server.lastRequest(ApiUrls.REPORT).body.contains("period=" + thisMonth));
    }
}
