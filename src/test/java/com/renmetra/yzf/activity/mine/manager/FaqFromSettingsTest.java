package com.renmetra.yzf.activity.mine.manager;

import android.support.design.widget.BottomNavigationView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.mine.problem.CommonProblemListActivity;
import com.renmetra.yzf.activity.personal.PersonalMainActivity;
import com.renmetra.yzf.publicmodel.setting.SettingActivity;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The FAQ list opens from Settings (its answers are tested in LAsyncHttpAPITest).
 */
@RunWith(RobolectricTestRunner.class)
public class FaqFromSettingsTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void settingsOpenTheCommonProblems() {
        PrefsUtil.getLoginPrefs().edit().putBoolean("islogin", true).commit();
        PersonalMainActivity main = Robolectric.buildActivity(PersonalMainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_presional_user);
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.user_seeting_lin).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.commonProblemLayout).performClick();

        assertEquals(CommonProblemListActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
