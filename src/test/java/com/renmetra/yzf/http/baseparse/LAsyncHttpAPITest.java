/*
 * Three tests open the common-problem list without extras and look for text on screen. They expect
 * a problem title after a list answer, and the error-page string after a refusal and after an
 * unreachable server. The shows helpers search the whole decor view, so the test does not depend
 * on view ids.
 */
package com.renmetra.yzf.http.baseparse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.mine.problem.CommonProblemListActivity;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * The Kotlin requests (LAsyncHttpAPI), through the common-problem list.
 */
@RunWith(RobolectricTestRunner.class)
public class LAsyncHttpAPITest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Depth-first search for a TextView whose text equals the given string and is shown. A match
     * with any hidden ancestor does not count, because isShown also checks the ancestors'
     * visibility.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Resolves the string resource through the activity, then searches from its decor view.
     */
    private static boolean shows(CommonProblemListActivity list, int textRes) {
        return shows(list.getWindow().getDecorView(), list.getString(textRes));
    }

    @Test
    public void answerShowsTheParsedProblems() {
        backend.server.answer(ApiUrls.BUSI_ACTION, "{\"data\":{\"rescode\":0,\"resmsg\":["
                + "{\"id\":\"1\",\"title\":\"如何开票\",\"content\":\"在开票页\"}]}}");
        CommonProblemListActivity list = Robolectric.buildActivity(CommonProblemListActivity.class).setup().get();

        Backend.await(() -> shows(list.getWindow().getDecorView(), "如何开票"));
        // operate=14 marks the list's request.
        assertTrue(backend.server.lastRequest(ApiUrls.BUSI_ACTION).body.contains("operate=14"));
    }

    @Test
    public void refusedAnswerShowsTheErrorPage() {
        // rescode 2 with a message; the test expects only the error page, not the message.
        backend.server.answer(ApiUrls.BUSI_ACTION, "{\"data\":{\"rescode\":2,\"resmsg\":\"无权限\"}}");
        CommonProblemListActivity list = Robolectric.buildActivity(CommonProblemListActivity.class).setup().get();

        Backend.await(() -> shows(list, R.string.status_error_str));
    }

    @Test
    public void noServerShowsTheErrorPage() {
        // With the server set to port 9 the connection fails, which must show the same error page
        // as a refusal.
        System.setProperty(HttpManager.SERVER_PROPERTY, "http://127.0.0.1:9");
        CommonProblemListActivity list = Robolectric.buildActivity(CommonProblemListActivity.class).setup().get();

        Backend.await(() -> shows(list, R.string.status_error_str));
    }
}
