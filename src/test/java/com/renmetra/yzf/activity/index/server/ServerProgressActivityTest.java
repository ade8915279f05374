/*
 * Drives the service-progress screens with prepared server answers and checks what each screen
 * sends, shows and starts. open() loads 服务进度 with one item of two steps. openStep() builds on
 * open(): it expands that item, clicks its first step, and registers the detail answer before the
 * detail screen is built from the started intent. Each answer for ApiUrls.SERVER_API_PATH is
 * registered just before the screen that asks for it is created, so each request gets the answer
 * meant for it.
 */
package com.renmetra.yzf.activity.index.server;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.server.dao.ServerDetailBean;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Service progress: the items with their steps, a step's detail, and an attachment shown as an
 * image.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerProgressActivityTest {

    @Rule
    public Backend backend = new Backend();

    /** 服务进度 with one item of two steps, b1 and b2, listed. */
    private ServerProgressActivity open() {
        // One group with tstatus 2 and two steps: b1 with bstatus 4 and b2 with bstatus 1 and an
        // empty aetime. The tests read these back as the labels 办理中, 已完成 and 待办理.
        backend.server.answer(ApiUrls.SERVER_API_PATH, "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"vtypename\":\"工商注册\","
                + "\"ts\":\"2024-03-01\",\"tstatus\":2,\"stepbody\":[{\"task_id\":\"t1\",\"task_id_b\":\"b1\","
                + "\"vstepname\":\"核名\",\"aetime\":\"2024-03-02\",\"bstatus\":4},{\"task_id\":\"t1\",\"task_id_b\":\"b2\","
                + "\"vstepname\":\"领执照\",\"aetime\":\"\",\"bstatus\":1}]}]}");
        ServerProgressActivity page = Robolectric.buildActivity(ServerProgressActivity.class, Backend.tapAllAppsCell("服务进度")).setup().get();
        ExpandableListView list = page.findViewById(R.id.zcListview);
        // Waits until the list has an adapter. Callers take that as the sign the answer has been
        // shown, so they never read an empty list.
        Backend.await(() -> list.getExpandableListAdapter() != null);
        return page;
    }

    /** Step b1's detail, opened from its row, with this answer. */
    private ServerProgressDetaliActivity openStep(String detail) {
        ServerProgressActivity progress = open();
        ExpandableListView list = progress.findViewById(R.id.zcListview);
        list.expandGroup(0);
        // In an expanded ExpandableListView, flat position 0 is group 0's header and position 1 is
        // its first child, step b1.
        list.performItemClick(list.getExpandableListAdapter().getChildView(0, 0, false, null, list), 1, 0);
        // Registered after the click but before the detail screen is built, so the detail request
        // gets this answer and not the list one.
        backend.server.answer(ApiUrls.SERVER_API_PATH, detail);
        // getNextStartedActivity takes the intent the row click started. The detail screen is
        // built from it, so it carries that step's task_id_b.
        return Robolectric.buildActivity(ServerProgressDetaliActivity.class, shadowOf(progress).getNextStartedActivity()).setup().get();
    }

    @Test
    public void itemsAndStepsAreListedAndAStepOpensItsDetail() {
        ServerProgressActivity page = open();
        ExpandableListView list = page.findViewById(R.id.zcListview);
        // The list request sends its parameters in the query string. The detail request further
        // down sends them in the body.
        assertTrue(backend.server.lastRequest(ApiUrls.SERVER_API_PATH).query.contains("operate=22"));
        View group = list.getExpandableListAdapter().getGroupView(0, false, null, list);
        assertEquals("办理中", ((TextView) group.findViewById(R.id.tv_group_states)).getText().toString());

        list.expandGroup(0);
        // Child 1 of group 0 is b2, the step whose bstatus of 1 shows as 待办理.
        View step = list.getExpandableListAdapter().getChildView(0, 1, true, null, list);
        assertEquals("领执照", ((TextView) step.findViewById(R.id.tv_child_name)).getText().toString());
        assertEquals("待办理", ((TextView) step.findViewById(R.id.tv_child_states)).getText().toString());
        // Flat position 2 is group header 0 at 0, child 0 at 1, then child 1 at 2.
        list.performItemClick(step, 2, 0);
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(ServerProgressDetaliActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("b2", detail.getStringExtra("task_id_b"));
    }

    @Test
    public void aStepShowsItsDocumentsAndOpensAnAttachment() {
        // One required document with vfetype 1 and one pdf attachment whose task_id_b3 is f9.
        ServerProgressDetaliActivity page = openStep("{\"code\":200,\"msg\":\"ok\",\"data\":{\"vstepname\":\"核名\","
                + "\"aetime\":\"2024-03-02\",\"bstatus\":4,\"filebody\":[{\"vfname\":\"身份证\",\"vfetype\":1}],"
                + "\"attachbody\":[{\"vfname\":\"核名通知书\",\"name\":\"hm.pdf\",\"filetype\":\"pdf\",\"task_id_b3\":\"f9\"}]}}");
        LinearLayout attachments = page.findViewById(R.id.list_detail_make);
        // Attachment rows are added as child views once the answer is handled. Waiting for exactly
        // one row matches the single attachbody entry.
        Backend.await(() -> attachments.getChildCount() == 1);
        String sent = backend.server.lastRequest(ApiUrls.SERVER_API_PATH).body;
        assertTrue(sent, sent.contains("operate=23") && sent.contains("taskId_b=b1"));
        assertEquals("已完成", ((TextView) page.findViewById(R.id.tv_detail_states)).getText().toString());
        LinearLayout needed = page.findViewById(R.id.lin_server_detail);
        // vfetype 1 is shown as 复印件.
        assertEquals("复印件", ((TextView) needed.getChildAt(0).findViewById(R.id.tv_detail_need_type)).getText().toString());

        attachments.getChildAt(0).performClick();
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(MakeDataDetailAcyivity.class.getName(), open.getComponent().getClassName());
        // The whole attachment bean is passed as a Serializable extra under "data", not just its
        // id.
        assertEquals("f9", ((ServerDetailBean.AttachbodyBean) open.getSerializableExtra("data")).getTask_id_b3());
    }

    @Test
    public void anImageAttachmentIsFetchedAndShown() {
        // A 4×4 bitmap compressed to PNG gives real image bytes that the attachment screen can
        // decode.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        ServerProgressDetaliActivity step = openStep("{\"code\":200,\"msg\":\"ok\",\"data\":{\"vstepname\":\"核名\",\"bstatus\":4,"
                + "\"attachbody\":[{\"vfname\":\"扫描件\",\"name\":\"scan.png\",\"filetype\":\"png\",\"task_id_b3\":\"f7\"}]}}");
        LinearLayout attachments = step.findViewById(R.id.list_detail_make);
        Backend.await(() -> attachments.getChildCount() == 1);
        // The file answer is registered only after the detail screen is loaded and before the
        // attachment click. Its data is the PNG as Base64 with NO_WRAP, so the string has no line
        // breaks.
        backend.server.answer(ApiUrls.SERVER_API_PATH, "{\"code\":200,\"msg\":\"ok\",\"data\":\""
                + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP) + "\"}");
        attachments.getChildAt(0).performClick();
        MakeDataDetailAcyivity page = Robolectric.buildActivity(MakeDataDetailAcyivity.class, shadowOf(step).getNextStartedActivity()).setup().get();
        ImageView image = page.findViewById(R.id.image_make_data);
        // The image view turns visible once the fetched bytes are shown. The bitmap check after it
        // depends on that wait.
        Backend.await(() -> image.getVisibility() == View.VISIBLE);
        assertTrue(backend.server.lastRequest(ApiUrls.SERVER_API_PATH).body.contains("taskId_b3=f7"));
        assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
        assertEquals("保存文件", ((TextView) page.findViewById(R.id.right_btn)).getText().toString());
    }
}
