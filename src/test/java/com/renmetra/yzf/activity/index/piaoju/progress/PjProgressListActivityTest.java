package com.renmetra.yzf.activity.index.piaoju.progress;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.piaoju.progress.list.PjProgressListActivity;
import com.renmetra.yzf.activity.index.piaoju.progress.list.PjProgressListFragment;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.DateUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 财务进度: the month's bill groups are listed, another month is picked with the date popup, and a
 * group is deleted from its long-press popup.
 */
@RunWith(RobolectricTestRunner.class)
public class PjProgressListActivityTest {

    @Rule
    public Backend backend = new Backend();

    private static String groups(String... ids) {
        StringBuilder rows = new StringBuilder();
        for (String id : ids) {
            rows.append(rows.length() == 0 ? "" : ",").append("{\"imagegroupid\":\"").append(id)
                    .append("\",\"reviewpath\":\"a.jpg\",\"paymethod\":\"结算方式：现金\",\"imgcounts\":\"3\","
                            + "\"approvemsg\":\"待审批\",\"uploadtime\":\"2024-05-06 10:00\"}");
        }
        return "{\"data\":{\"rescode\":0,\"resmsg\":[" + rows + "]}}";
    }

    @Test
    public void monthIsListedAndAnotherMonthPicked() {
        backend.server.answer(ApiUrls.UPLOAD_IMAGE_RECORD, groups("g-1", "g-2"));
        FragmentActivity page = Robolectric.buildActivity(PjProgressListActivity.class).setup().visible().get();
        PjProgressListFragment list = (PjProgressListFragment) page.getSupportFragmentManager()
                .findFragmentById(R.id.fl_progress_container);
        Backend.await(() -> list.getItems().size() == 2);
        String thisMonth = DateUtil.yearMonth.format(new Date());
        String sent = backend.server.lastRequest(ApiUrls.UPLOAD_IMAGE_RECORD).body;
        assertTrue(sent, sent.contains("startdate=" + thisMonth) && sent.contains("enddate=" + thisMonth));

        backend.server.answer(ApiUrls.UPLOAD_IMAGE_RECORD, groups("g-9"));
        page.findViewById(R.id.select_date_btn).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View picker = popup.getContentView();
        ((NumberPicker) picker.findViewById(R.id.wheel_year)).setValue(2023);
        ((NumberPicker) picker.findViewById(R.id.wheel_month)).setValue(5);
        picker.findViewById(R.id.btnSubmit).performClick();
        Backend.await(() -> list.getItems().size() == 1);
        sent = backend.server.lastRequest(ApiUrls.UPLOAD_IMAGE_RECORD).body;
        assertTrue(sent, sent.contains("startdate=2023-05") && sent.contains("enddate=2023-05"));
    }

    @Test
    public void longPressDeletesTheGroupAndReloads() {
        backend.server.answer(ApiUrls.UPLOAD_IMAGE_RECORD, groups("g-1", "g-2"));
        backend.server.answer(ApiUrls.DELETE_IMAGE_RECORD, "{\"data\":{\"rescode\":0,\"resmsg\":\"删除成功\"}}");
        FragmentActivity page = Robolectric.buildActivity(PjProgressListActivity.class).setup().visible().get();
        PjProgressListFragment list = (PjProgressListFragment) page.getSupportFragmentManager()
                .findFragmentById(R.id.fl_progress_container);
        Backend.await(() -> list.getItems().size() == 2);

        backend.server.answer(ApiUrls.UPLOAD_IMAGE_RECORD, groups("g-2"));
        list.onItemLongClick(list.getRecyclerView(), list.getItems().get(0), 0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.p_delete_image).performClick();
        Backend.await(() -> list.getItems().size() == 1);
        assertTrue(backend.server.lastRequest(ApiUrls.DELETE_IMAGE_RECORD).body.contains("groupsession=g-1"));
        assertEquals(false, popup.isShowing());
    }
}
