package com.renmetra.yzf.publicmodel.message;

import android.view.View;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.personal.PersonalMainActivity;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UnreadBadgeTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void homeTabShowsTheServersUnreadCountAndHidesZero() {
        PrefsUtil.getLoginPrefs().edit().putBoolean("islogin", true).putString("account_id", "42")
                .putString("currclientrole", "personal").commit();
        backend.server.answer(ApiUrls.MESSAGE_COUNTS, "{\"code\":200,\"data\":{\"unReadCount\":5}}");
        ActivityController<PersonalMainActivity> controller =
                Robolectric.buildActivity(PersonalMainActivity.class).setup();
        TextView badge = controller.get().findViewById(R.id.unread_msg_number);

        Backend.await(() -> "5".contentEquals(badge.getText()) && badge.getVisibility() == View.VISIBLE);

        backend.server.answer(ApiUrls.MESSAGE_COUNTS, "{\"code\":200,\"data\":{\"unReadCount\":0}}");
        controller.pause().resume();
        Backend.await(() -> badge.getVisibility() == View.GONE);
        assertEquals("0", PrefsUtil.getDzfString("unrcount", ""));
    }
}
