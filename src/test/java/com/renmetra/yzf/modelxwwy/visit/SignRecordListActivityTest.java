/*
 * Checks the visit form's link to a check-in record. The form opens the record list, a tapped
 * record is returned to the form with its address and photos shown, and tapping a photo opens the
 * picture viewer at that photo. Only the record path is answered, and the main screen is opened
 * directly from its menu cell.
 */
package com.renmetra.yzf.modelxwwy.visit;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.piaoju.upload.LookPictureActivity;
import com.renmetra.yzf.activity.index.sign.SignRecordListFragment;
import com.renmetra.yzf.modelxwwy.sign.SignRecordListActivity;
import com.renmetra.yzf.modelxwwy.visit.ui.AddVisitActivity;
import com.renmetra.yzf.modelxwwy.visit.ui.VisitMainActivity;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The visit form's check-in record: the form opens the record list to pick one, the tapped
 * record comes back to the form, and its photo opens the picture viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class SignRecordListActivityTest {

    /**
     * Check-in records are served from a different path than the visit data, so only this path is
     * answered.
     */
    private static final String PATH = "/app/work_progress!workReport.action";

    @Rule
    public Backend backend = new Backend();

    @Test
    public void aPickedCheckInComesBackToTheVisitAndItsPhotoOpens() {
        // The answer is set before anything opens, so the record list's first load gets one record
        // with one photo path.
        backend.server.answer(PATH, "{\"data\":{\"rescode\":0,\"resmsg\":[{\"id\":\"s1\",\"name\":\"李四\","
                + "\"qdwz\":\"北京市海淀区\",\"memo\":\"拜访客户\",\"qdsj\":\"2024-03-01 09:30:00\",\"bodys\":[\"sign/a.jpg\"]}]}}");
        // The main screen's lists are not awaited here, because the test only needs the form
        // reached through the add icon.
        VisitMainActivity main = Robolectric.buildActivity(VisitMainActivity.class, Backend.tapAllAppsCell("客户拜访")).setup().get();
        main.findViewById(R.id.iv_visit_main_add).performClick();
        AddVisitActivity add = Robolectric.buildActivity(AddVisitActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        add.findViewById(R.id.ll_select_sign_record).performClick();
        Intent pick = shadowOf(add).getNextStartedActivity();
        assertEquals(SignRecordListActivity.class.getName(), pick.getComponent().getClassName());

        SignRecordListActivity records = Robolectric.buildActivity(SignRecordListActivity.class, pick).setup().get();
        // The list fragment is found by its id inside the record screen, not by position in the
        // fragment list.
        SignRecordListFragment list = (SignRecordListFragment) records.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_sign_record_list);
        Backend.await(() -> list.getItems().size() == 1);
        RecyclerView rows = list.getRecyclerView();
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View row = null;
        // Children without a name view are skipped, so the row found belongs to the single
        // answered record.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i).findViewById(R.id.tv_item_sign_name) != null) {
                row = rows.getChildAt(i);
            }
        }
        row.performClick();
        // Picking a record finishes the list screen, and the form must then show its check-in
        // block with the record's address.
        assertTrue(records.isFinishing());
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_visit_sign_all_container).getVisibility());
        assertEquals("北京市海淀区", ((TextView) add.findViewById(R.id.tv_visit_sign_addr)).getText().toString());

        ((ViewGroup) add.findViewById(R.id.ll_visit_sign_image_container)).getChildAt(0).performClick();
        Intent photos = shadowOf(add).getNextStartedActivity();
        assertEquals(LookPictureActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals(0, photos.getIntExtra(LookPictureActivity.EXTRA_EDIT_POSITION, -1));
    }
}
