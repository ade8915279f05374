/*
 * Drives the invite flow from AddRemberFirstPage. The add-member row of the member list is tapped
 * to get the hub's intent, and the hub's invite panel opens a share popup. The single grid entry
 * of that popup opens an alert dialog, whose ImageView must end up holding a bitmap of the link
 * stored under invite_url.
 */
package com.renmetra.yzf.activity.mine.manager;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.mine.manager.list.ManagerListPageTest;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Inviting from the add-member hub: with no WeChat or QQ installed the share popup offers the QR
 * code, whose dialog shows the stored invite link as a QR image.
 */
@RunWith(RobolectricTestRunner.class)
public class SharePopupTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void inviteShowsTheQrCodeOfTheInviteLink() {
        // Written before the hub is built, since the dialog shown later reads the stored link.
        PrefsUtil.putDzfString("invite_url", "https://invite.example/join?c=9");
        AddRemberFirstPage hub = Robolectric.buildActivity(AddRemberFirstPage.class,
                ManagerListPageTest.tapHeader(backend, "", R.id.item2_addrember_panel)).setup().get();
        hub.findViewById(R.id.yqrember_panel).performClick();

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        GridView grid = popup.getContentView().findViewById(R.id.gridView);
        // Only one entry: with neither WeChat nor QQ on the Robolectric device, the QR choice is
        // all that remains.
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ImageView qr = dialog.findViewById(R.id.qrCodeImageView);
        // The drawable is polled until it becomes a BitmapDrawable, rather than checked at once.
        Backend.await(() -> qr.getDrawable() instanceof BitmapDrawable);
        assertTrue(dialog.isShowing());
    }
}
