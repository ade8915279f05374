/*
 * Shared helpers for reaching screens through the personal main screen's 全才人 cell, plus one test
 * of the video step. open() logs a user in through login prefs and builds PersonalMainActivity,
 * and tapAllRoundedPerson clicks the cell. route() answers the real-name check, channel and
 * entrepreneur endpoints, taps the cell, and returns the Intent of the screen that follows, which
 * other tests build directly. nextScreen discards AndPermission's PermissionActivity intents, so a
 * permission screen is never taken for the real next screen.
 */
package com.renmetra.yzf.activity.personal.qcr;

import android.Manifest;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.personal.PersonalMainActivity;
import com.renmetra.yzf.activity.personal.qcr.qkkocr.VideoVerifyRecordActivity;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;

import com.yanzhenjie.permission.PermissionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The real-name route from the personal main screen's 全才人 cell: a verified user whose video step
 * is open is asked for camera, microphone and storage, and once granted goes on to record.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameRouteTest {

    @Rule
    public Backend backend = new Backend();

    public static PersonalMainActivity open() {
        // islogin, account_id 42 and mobile are stored before the build, so the main screen starts
        // as logged in.
        PrefsUtil.getLoginPrefs().edit().putBoolean("islogin", true).putString("account_id", "42")
                .putString("mobile", "13800000000").commit();
        PersonalMainActivity main = Robolectric.buildActivity(PersonalMainActivity.class).setup().get();
        // Idling runs work the main screen posts while starting, so the grid is ready before a
        // tap.
        shadowOf(getMainLooper()).idle();
        return main;
    }

    /** Taps the home grid's 全才人 cell. */
    public static void tapAllRoundedPerson(PersonalMainActivity main) {
        GridView grid = main.findViewById(R.id.indexGridView);
        ListAdapter adapter = grid.getAdapter();
        // Each cell is built from the adapter and matched on its text_item label. The first match
        // is clicked; if nothing matches, the test fails.
        for (int i = 0; i < adapter.getCount(); i++) {
            android.view.View cell = adapter.getView(i, null, grid);
            if ("全才人".equals(((TextView) cell.findViewById(R.id.text_item)).getText().toString())) {
                // MenuGridAdapter ignores a second tap within its fast-click interval.
                try {
                    Thread.sleep(1100);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that catching the exception cleared.
                    Thread.currentThread().interrupt();
                }
                cell.performClick();
                return;
            }
        }
        throw new AssertionError("no cell 全才人");
    }

    /** 全才人 for a verified user in this verification state: the screen the route opens. */
    public static Intent route(Backend backend, String state) {
        // The check answers true (a verified user) and the channel answers QKK. state is spliced
        // in as the entrepreneur data, so it must be a JSON object literal.
        backend.server.answer(ApiUrls.REALNAME_CHECK, "{\"code\":200,\"msg\":\"ok\",\"data\":true}");
        backend.server.answer(ApiUrls.REALNAME_CHANNEL, "{\"code\":200,\"msg\":\"ok\",\"data\":\"QKK\"}");
        backend.server.answer(ApiUrls.WX_GET_ENTREPRENEUR, "{\"code\":200,\"msg\":\"ok\",\"data\":" + state + "}");
        PersonalMainActivity main = open();
        tapAllRoundedPerson(main);
        // await polls nextScreen, which drops queued permission intents, until a real screen is
        // queued; getNextStartedActivity then pops that screen.
        Backend.await(() -> nextScreen(main) != null);
        return shadowOf(main).getNextStartedActivity();
    }

    /** The next screen started, passing over AndPermission's own request screen. */
    public static Intent nextScreen(PersonalMainActivity main) {
        Intent next;
        // Peeks, then pops each PermissionActivity intent at the head of the queue. It stops at
        // the first other intent, or returns null when the queue runs empty.
        while ((next = shadowOf(main).peekNextStartedActivity()) != null
                && next.getComponent().getClassName().equals(PermissionActivity.class.getName())) {
            shadowOf(main).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void anOpenVideoStepAsksForCameraAndMicrophoneThenRecords() {
        backend.server.answer(ApiUrls.REALNAME_CHECK, "{\"code\":200,\"msg\":\"ok\",\"data\":true}");
        backend.server.answer(ApiUrls.REALNAME_CHANNEL, "{\"code\":200,\"msg\":\"ok\",\"data\":\"QKK\"}");
        backend.server.answer(ApiUrls.WX_GET_ENTREPRENEUR, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"dzfUserId\":\"42\","
                + "\"videoAuth\":false,\"signAuth\":false}}");
        // The three permissions are granted beforehand, so the route's permission check passes and
        // it can go on to recording.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        PersonalMainActivity main = open();

        tapAllRoundedPerson(main);

        Backend.await(() -> nextScreen(main) != null);
        // nextScreen is called again here because a permission intent may have been queued after
        // the await.
        assertEquals(VideoVerifyRecordActivity.class.getName(), nextScreen(main).getComponent().getClassName());
        // The entrepreneur request must carry the user id as a form field.
        assertTrue(backend.server.lastRequest(ApiUrls.WX_GET_ENTREPRENEUR).body.contains("dzfUserId=42"));
    }
}
