/*
 * Adds the check-in record fragment to a bare FragmentActivity and waits for the first page of
 * records. It then checks the paging parameters sent, lays out the RecyclerView so a row exists,
 * and clicks the second photo of that row. The click must start the picture viewer with both photo
 * paths, position 1 and the legacy download base URL.
 */
package com.renmetra.yzf.activity.index.sign;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetra.yzf.AppConstants;
import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.common.LookBigImagesActivity;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Check-in records: the first page is listed, and a photo opens the picture viewer on that photo.
 */
@RunWith(RobolectricTestRunner.class)
public class SignRecordListFragmentTest {

    /**
     * Endpoint path the check-in list posts to. Its answer is registered before the fragment is
     * added.
     */
    private static final String PATH = "/app/work_progress!workReport.action";

    @Rule
    public Backend backend = new Backend();

    @Test
    public void recordsAreListedAndAPhotoOpensTheViewer() {
        // tpurl holds two photo paths joined by a semicolon. The row splits them into the two
        // image views counted below.
        backend.server.answer(PATH, "{\"data\":{\"rescode\":0,\"resmsg\":[{\"id\":\"s1\",\"name\":\"李四\","
                + "\"qdwz\":\"北京市海淀区\",\"memo\":\"拜访客户\",\"qdsj\":\"2024-03-01 09:30:00\",\"path\":\"u/1.jpg\","
                + "\"tpurl\":\"p/a.jpg;p/b.jpg\"}]}}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SignRecordListFragment fragment = new SignRecordListFragment();
        // commitNow attaches the fragment at once, so its first load has started before the wait
        // begins.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Backend.await(() -> fragment.getItems().size() == 1);
        String sent = backend.server.lastRequest(PATH).body;
        // The first request asks for page 1 with 10 rows.
        assertTrue(sent, sent.contains("operate=8") && sent.contains("page=1") && sent.contains("rows=10"));

        RecyclerView list = fragment.getRecyclerView();
        // A RecyclerView creates no child rows until it is measured and laid out. Without these
        // two calls getChildCount() is 0 and no row is found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = null;
        // Only children holding the name view are taken as record rows. With one record, this
        // picks that row.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tv_item_sign_name) != null) {
                row = list.getChildAt(i);
            }
        }
        assertEquals("李四", ((TextView) row.findViewById(R.id.tv_item_sign_name)).getText().toString());
        assertEquals("北京市海淀区", ((TextView) row.findViewById(R.id.tv_item_sign_address)).getText().toString());
        LinearLayout photos = row.findViewById(R.id.ll_item_sign_image_container);
        assertEquals(2, photos.getChildCount());

        // Clicking child 1, the second photo, is what makes the expected EXTRA_POSITION equal 1.
        photos.getChildAt(1).performClick();
        Intent viewer = shadowOf(host).getNextStartedActivity();
        assertEquals(LookBigImagesActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(Arrays.asList("p/a.jpg", "p/b.jpg"), viewer.getStringArrayListExtra(LookBigImagesActivity.EXTRA_IMAGES));
        assertEquals(1, viewer.getIntExtra(LookBigImagesActivity.EXTRA_POSITION, -1));
        assertEquals(AppConstants.IMAGE_DOWNLOAD_URL_LEGACY, viewer.getStringExtra(LookBigImagesActivity.EXTRA_BASE_URL));
    }
}
