package com.renmetra.yzf.publicmodel.setting;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.renmetra.yzf.R;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.view.SwitchButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings' notification switch and the new-functions guide, each opened from its row.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationAndNewFunctionsTest {

    @Rule
    public Backend backend = new Backend();

    private static Intent openRow(int rowId, Class<?> expected) {
        SettingActivity settings = LogoutAndSwitchRoleTest.openSettings();
        settings.findViewById(rowId).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static int dotRes(LinearLayout dots, int i) {
        return shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId();
    }

    @Test
    public void theNotificationSwitchStoresWhetherPushIsReceived() {
        Intent next = openRow(R.id.tongzhishezhi_panel, NotificationSetActivity.class);
        NotificationSetActivity screen = Robolectric.buildActivity(NotificationSetActivity.class, next).setup().get();
        SwitchButton push = screen.findViewById(R.id.pushSwitchButton);
        assertTrue(push.isChecked());

        push.performClick();
        assertFalse(PrefsUtil.getDzfBoolean("isRev", true));
        push.performClick();
        assertTrue(PrefsUtil.getDzfBoolean("isRev", false));

        PrefsUtil.putDzfBoolean("isRev", false);
        NotificationSetActivity again = Robolectric.buildActivity(NotificationSetActivity.class, next).setup().get();
        assertFalse(((SwitchButton) again.findViewById(R.id.pushSwitchButton)).isChecked());
    }

    @Test
    public void theNewFunctionsGuidePagesWithItsDots() {
        Intent next = openRow(R.id.gongnengjieshao_panel, FunctionNewShowActivity.class);
        FunctionNewShowActivity screen = Robolectric.buildActivity(FunctionNewShowActivity.class, next).setup().get();
        ViewPager pager = screen.findViewById(R.id.functionViewPager);
        LinearLayout dots = screen.findViewById(R.id.functionPointLayout);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, dots.getChildCount());
        assertEquals(R.drawable.guide_point_red, dotRes(dots, 0));

        pager.setCurrentItem(2);
        assertEquals(R.drawable.guide_point_red, dotRes(dots, 2));
        assertEquals(R.drawable.guide_point_gray, dotRes(dots, 0));
    }
}
