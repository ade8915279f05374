package com.renmetra.yzf.publicmodel.message;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.personal.PersonalMainActivity;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests the message centre and provides helpers that MessageDetailListActivityTest also uses.
 * openMessageCentre marks a personal user signed in and taps the home screen's message icon.
 * openMessages answers the type query with one type, waits for it and taps its row. tapMessage
 * answers the list query with one message, opens that type's list, taps the message and returns
 * the intent it started. The test checks names, previews and unread tags for two types, and the
 * extras passed to the list screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    @Rule
    public Backend backend = new Backend();

    /** The row views of a list, without XRecyclerView's header and footer. */
    static View row(RecyclerView list, int index) {
        // Measuring at a fixed 480 by 2000 px and laying out makes the layout manager bind rows,
        // so findViewByPosition has views to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        // Position 0 is the header row, so row index i sits at adapter position i + 1.
        return list.getLayoutManager().findViewByPosition(index + 1);
    }

    /** The message centre, as the home page's message icon opens it for a signed-in user. */
    static MessageActivity openMessageCentre() {
        PrefsUtil.getLoginPrefs().edit().putBoolean("islogin", true).putString("account_id", "42")
                .putString("currclientrole", "personal").commit();
        PersonalMainActivity home = Robolectric.buildActivity(PersonalMainActivity.class).setup().get();
        home.findViewById(R.id.top_right_message).performClick();
        return Robolectric.buildActivity(MessageActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** The messages of sysType, opened from its row in the message centre. */
    static MessageDetailListActivity openMessages(Backend backend, String sysType) {
        // Only sysType varies between callers; the other fields are fixed and unread is 0.
        backend.server.answer(ApiUrls.MESSAGE_TYPE_TOP, "{\"code\":200,\"data\":[{\"sysType\":\"" + sysType
                + "\",\"typeCode\":\"\",\"msgContent\":\"\",\"createTime\":\"2024-05-06 10:00:00\",\"unReadCount\":0}]}");
        MessageActivity centre = openMessageCentre();
        RecyclerView types = centre.findViewById(R.id.recycler_view);
        // The adapter counts one extra row on top of the types, so more than one item means the
        // answered type is bound.
        Backend.await(() -> types.getAdapter().getItemCount() > 1);
        row(types, 0).performClick();
        return Robolectric.buildActivity(MessageDetailListActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
    }

    /** Taps the one (read) message of sysType in the message centre: the screen that opens. */
    public static Intent tapMessage(Backend backend, String sysType, String message) {
        backend.server.answer(ApiUrls.MESSAGE_LIST_QUERY, "{\"code\":200,\"data\":{\"total\":1,\"list\":[" + message + "]}}");
        MessageDetailListActivity messages = openMessages(backend, sysType);
        RecyclerView list = messages.findViewById(R.id.mXRecyclerView);
        // One message plus the header and footer makes 3 items.
        Backend.await(() -> list.getAdapter().getItemCount() == 3);
        row(list, 0).performClick();
        return shadowOf(messages).getNextStartedActivity();
    }

    @Test
    public void messageCentreListsTheTypesAndOpensTheListOfOne() {
        // The answer has no display name, so the "财税业务" expected below must come from the screen's
        // own mapping of sysType CS. CS has 2 unread and SysAnn none.
        backend.server.answer(ApiUrls.MESSAGE_TYPE_TOP, "{\"code\":200,\"data\":["
                + "{\"sysType\":\"CS\",\"typeCode\":\"C1001\",\"msgContent\":\"本月报税已完成\",\"createTime\":\"2024-05-06 10:00:00\",\"unReadCount\":2},"
                + "{\"sysType\":\"SysAnn\",\"typeCode\":\"S1001\",\"msgContent\":\"系统维护通知\",\"createTime\":\"2024-05-01 08:00:00\",\"unReadCount\":0}]}");
        MessageActivity activity = openMessageCentre();
        RecyclerView list = activity.findViewById(R.id.recycler_view);

        Backend.await(() -> list.getAdapter().getItemCount() > 2);
        View first = row(list, 0);
        assertEquals("财税业务", ((TextView) first.findViewById(R.id.tv_msg_type_name)).getText().toString());
        assertEquals("本月报税已完成", ((TextView) first.findViewById(R.id.tv_msg_contact)).getText().toString());
        // The unread tag is visible for the count of 2 and gone for the count of 0.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_msg_unread_tag).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_msg_unread_tag).getVisibility());

        first.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageDetailListActivity.class.getName(), next.getComponent().getClassName());
        // The tapped row's sysType and typeCode are passed to the list screen as extras.
        assertEquals("CS", next.getStringExtra("sysType"));
        assertEquals("C1001", next.getStringExtra("typeCode"));
    }
}
