/*
 * Signs in as a business user with firm details and a one-entry advert list stored in preferences.
 * It then checks that the home carousel shows one page with the firm name and that tapping the
 * page opens BarShowActivity, whose web view loads the advert's link.
 */
package com.renmetra.yzf.activity.business;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.bar.BarShowActivity;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The firm's advert carousel on the business home and the web page an advert opens.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessAdvertTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void tappingTheFirmsAdvertOpensItsPage() {
        PrefsUtil.getLoginPrefs().edit().putBoolean("islogin", true).putString("account_id", "42")
                .putString("currclientrole", "business").commit();
        // advertvos holds a JSON array with one advert, so the pager below must have exactly one
        // page and its link must be the URL loaded at the end.
        PrefsUtil.getDzfPrefs().edit().putString("fname", "示例代账").putString("ftel", "010-1234")
                .putString("advertvos", "[{\"vfilepath\":\"ad/1.png\",\"vurllink\":\"https://ads.example/spring\",\"title\":\"春季优惠\"}]")
                .commit();
        BusinessMainActivity main = Robolectric.buildActivity(BusinessMainActivity.class).setup().get();
        // Intents started while the screen set itself up are cleared, so the next one read comes
        // from the click.
        shadowOf(main).clearNextStartedActivities();

        ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(1, pager.getAdapter().getCount());
        // The pager's first child is the advert page; its firm label must show the stored fname.
        TextView firm = pager.getChildAt(0).findViewById(R.id.round_adver_tv_fname);
        assertEquals("示例代账", firm.getText().toString());
        pager.getChildAt(0).performClick();

        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(BarShowActivity.class.getName(), page.getComponent().getClassName());
        // The activity is built with the started intent so the link carried in its extras reaches
        // the web view.
        BarShowActivity show = Robolectric.buildActivity(BarShowActivity.class, page).setup().get();
        WebView web = show.findViewById(R.id.pro_wb);
        assertEquals("https://ads.example/spring", shadowOf(web).getLastLoadedUrl());
    }
}
