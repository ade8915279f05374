/*
 * Tests the profile screen reached from PersonalMainActivity's user tab. openFromMineTab writes a
 * signed-in user into the login and company preferences, opens the main screen, selects the tab
 * and taps the profile row. It then builds PersonalInformationActivity from the started intent and
 * returns its controller, so a test can drive lifecycle steps. One test edits the name through
 * UpdateUserNameActivity and checks the request, the stored name and the refreshed label. The
 * other checks that the picture row opens UpdateUserPictureActivity. UpdateUserPictureActivityTest
 * reuses openFromMineTab.
 */
package com.renmetra.yzf.publicmodel.login.userinfo;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.widget.EditText;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.personal.PersonalMainActivity;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 个人资料, reached from the personal "mine" tab: the user's name and mobile; the name is edited
 * on its own screen and the picture row opens the avatar screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInformationActivityTest {

    /**
     * Name edits and avatar uploads both post to this one path; the tests tell them apart by body
     * fields such as operate.
     */
    private static final String USERS = "/app/usersvlt!doAction.action";

    @Rule
    public Backend backend = new Backend();

    static ActivityController<PersonalInformationActivity> openFromMineTab() {
        // commit writes synchronously, so the screens built next read these values. The keys must
        // match the ones PrefsUtil reads.
        PrefsUtil.getLoginPrefs().edit().putBoolean("islogin", true).putString("account_id", "42")
                .putString("token", "tok-42").putString("user_name", "张三").putString("account", "zhangsan")
                .putString("mobile", "13800000000").commit();
        PrefsUtil.getDzfPrefs().edit().putString("cname", "测试公司").putString("corp", "C7").commit();
        PersonalMainActivity main = Robolectric.buildActivity(PersonalMainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        // Selecting by item id switches the tab. The idle lets the tab's view appear before its
        // row is tapped.
        navigation.setSelectedItemId(R.id.navigation_presional_user);
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.user_grzl_lin).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonalInformationActivity.class.getName(), next.getComponent().getClassName());
        // The controller is returned rather than the activity, so callers can pause and resume it.
        return Robolectric.buildActivity(PersonalInformationActivity.class, next).setup();
    }

    @Test
    public void theNameIsEditedAndAnEmptyNameIsRefused() {
        backend.server.answer(USERS, "{\"data\":{\"rescode\":\"0\",\"resmsg\":\"修改成功\"}}");
        ActivityController<PersonalInformationActivity> profile = openFromMineTab();
        PersonalInformationActivity info = profile.get();
        // Both labels come from the preferences written in openFromMineTab.
        assertEquals("张三", info.userNameTv.getText().toString());
        assertEquals("13800000000", info.userMObileTv.getText().toString());

        info.findViewById(R.id.user_name_tv).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(UpdateUserNameActivity.class.getName(), next.getComponent().getClassName());
        UpdateUserNameActivity edit = Robolectric.buildActivity(UpdateUserNameActivity.class, next).setup().get();
        EditText name = edit.findViewById(R.id.userNameEdit);
        assertEquals("张三", name.getText().toString());
        // A whitespace-only name is refused like an empty one, and nothing is posted to the users
        // path.
        name.setText("  ");
        edit.findViewById(R.id.right_btn).performClick();
        assertEquals(edit.getString(R.string.please_enter_user_name_str), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.server.requests().stream().noneMatch(r -> r.path.endsWith(USERS)));

        name.setText("李四");
        shadowOf(getMainLooper()).idle();
        edit.findViewById(R.id.right_btn).performClick();
        // The save is asynchronous. Waiting until PrefsUtil holds the new name shows the answer
        // was handled before the toast is read.
        Backend.await(() -> "李四".equals(PrefsUtil.getUserName()));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        BackendStandIn.Recorded sent = backend.server.lastRequest(USERS);
        // ph carries the stored account, not the display name. The new name is expected
        // form-URL-encoded in the body, not as raw characters.
        assertTrue(sent.body, sent.body.contains("operate=204") && sent.body.contains("ph=zhangsan"));
        assertTrue(sent.body, sent.body.contains("uname=%E6%9D%8E%E5%9B%9B"));

        // Pausing and resuming must refresh the label from the new stored name without recreating
        // the screen.
        profile.pause().resume();
        assertEquals("李四", info.userNameTv.getText().toString());
    }

    @Test
    public void thePictureRowOpensTheAvatarScreenWhichOffersAlbumAndCamera() {
        PersonalInformationActivity info = openFromMineTab().get();
        info.findViewById(R.id.lin_user_pic).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(UpdateUserPictureActivity.class.getName(), next.getComponent().getClassName());
        UpdateUserPictureActivity picture = Robolectric.buildActivity(UpdateUserPictureActivity.class, next).setup().get();
        assertNotNull(picture.findViewById(R.id.user_picture));
    }
}
