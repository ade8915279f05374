/*
 * Checks through Robolectric that tapping the common-problems row of the settings screen starts
 * CommonProblemListActivity; it only inspects the started intent and never launches the list
 * itself.
 */
package com.renmetra.yzf.activity.mine.manager;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.mine.problem.CommonProblemListActivity;
import com.renmetra.yzf.publicmodel.setting.LogoutAndSwitchRoleTest;
import com.renmetra.yzf.publicmodel.setting.SettingActivity;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        // The settings screen comes from a helper in LogoutAndSwitchRoleTest, so whatever setup
        // that helper does is shared with this test.
        SettingActivity settings = LogoutAndSwitchRoleTest.openSettings();
        settings.findViewById(R.id.commonProblemLayout).performClick();

        // Robolectric records started activities instead of running them, so the next started
        // intent names the target class.
        assertEquals(CommonProblemListActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
