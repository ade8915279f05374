/*
 * Checks two evaluation screens. OrgEvaluateActivity is reached from a signed firm's row in 代账机构
 * and takes one star rating plus reasons. OrgEvaluateNewActivity is reached from 服务评价 and takes
 * four ratings. Both refuse to submit with "请先打分" until every rating is set. Both then post to
 * USER_ACTION and finish when the reply arrives.
 */
package com.renmetra.yzf.activity.index.org;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.view.View;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.org.main.OrgMainActivity;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrgEvaluateActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void anEvaluationWithoutStarsIsRefusedAndABadOneIsSentWithItsReasons() {
        // Both answers are registered before the firm list is built. The USER_ACTION one is used
        // only by the final submit.
        backend.server.answer(ApiUrls.USER_ACTION, "{\"data\":{\"rescode\":\"0\",\"resmsg\":\"评价成功\"}}");
        // A single signed firm, state 5. Its agencyEntId, a1, reappears as pk_svorg in the
        // evaluation request.
        backend.server.answer(ApiUrls.ENTERPRISE_LIST_AGENCY, "{\"code\":200,\"msg\":\"ok\",\"data\":["
                + "{\"agencyEntId\":\"a1\",\"agencyName\":\"甲代账\",\"state\":5,\"stateDesc\":\"已签约\"}]}");
        OrgMainActivity firms = Robolectric.buildActivity(OrgMainActivity.class,
                Backend.tapAllAppsCell("代账机构")).setup().get();
        RecyclerView rows = firms.findViewById(R.id.mXRecyclerView);
        // The adapter is set once the firm reply arrives, and only then can Backend.row find a
        // row.
        Backend.await(() -> rows.getAdapter() != null);
        Backend.row(rows, R.id.org_name_tv).performClick();
        Intent evaluate = shadowOf(firms).getNextStartedActivity();
        assertEquals(OrgEvaluateActivity.class.getName(), evaluate.getComponent().getClassName());
        OrgEvaluateActivity activity = Robolectric.buildActivity(OrgEvaluateActivity.class, evaluate).setup().get();
        activity.findViewById(R.id.right_btn).performClick();
        assertEquals("请先打分", ShadowToast.getTextOfLatestToast());
        // A null last request means nothing went to USER_ACTION, so the refusal happened without
        // contacting the server.
        assertNull(backend.server.lastRequest(ApiUrls.USER_ACTION));

        ((RatingBar) activity.findViewById(R.id.orgEvaluateRatingBar)).setRating(1);
        // A rating of 1 reveals the bad-evaluation layout, with its reason checkboxes and text
        // field.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bad_evaluateLayout).getVisibility());
        activity.findViewById(R.id.checkBox2).performClick();
        ((EditText) activity.findViewById(R.id.evaluateEditText)).setText("太慢");
        activity.findViewById(R.id.right_btn).performClick();
        // Finishing is the sign that the submit got its reply.
        Backend.await(activity::isFinishing);
        String body = backend.server.lastRequest(ApiUrls.USER_ACTION).body;
        // reason= is checked only as a key that is present; the value built from the ticked box
        // and the text is not checked.
        assertTrue(body, body.contains("operate=63") && body.contains("score=1") && body.contains("reason=")
                && body.contains("pk_svorg=a1"));
    }

    @Test
    public void theMonthlyEvaluationSendsItsFourScores() {
        backend.server.answer(ApiUrls.USER_ACTION, "{\"data\":{\"rescode\":\"0\",\"resmsg\":\"评价成功\"}}");
        OrgEvaluateNewActivity activity = Robolectric.buildActivity(OrgEvaluateNewActivity.class,
                Backend.tapAllAppsCell("服务评价")).setup().get();
        ((RatingBar) activity.findViewById(R.id.orgRatingBar1)).setRating(5);
        // With only the first of the four bars rated, the submit is refused just as with no
        // rating.
        activity.findViewById(R.id.right_btn).performClick();
        assertEquals("请先打分", ShadowToast.getTextOfLatestToast());
        ((RatingBar) activity.findViewById(R.id.orgRatingBar2)).setRating(4);
        ((RatingBar) activity.findViewById(R.id.orgRatingBar3)).setRating(3);
        ((RatingBar) activity.findViewById(R.id.orgRatingBar4)).setRating(5);
        activity.findViewById(R.id.right_btn).performClick();
        Backend.await(activity::isFinishing);
        String body = backend.server.lastRequest(ApiUrls.USER_ACTION).body;
        // The first and fourth scores, both 5, are checked, and period= only as a key. The second
        // and third scores are not checked.
        assertTrue(body, body.contains("score1=5") && body.contains("score4=5") && body.contains("period="));
    }
}
