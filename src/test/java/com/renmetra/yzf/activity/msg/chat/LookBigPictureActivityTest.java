package com.renmetra.yzf.activity.msg.chat;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat's picture viewer, opened as the chat opens it: the conversation's pictures and the
 * tapped one's position.
 */
@RunWith(RobolectricTestRunner.class)
public class LookBigPictureActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void showsTheTappedPictureOfTheConversationAndCountsThePages() {
        ArrayList<String> pictures = new ArrayList<>(Arrays.asList(
                "http://pic.example/a.jpg", "http://pic.example/b.jpg", "http://pic.example/c.jpg"));
        Intent intent = new Intent()
                .putStringArrayListExtra(LookBigPictureActivity.EXTRA_PIC_PATH_LIST, pictures)
                .putExtra(LookBigPictureActivity.EXTRA_EDIT_POSITION, 1);
        LookBigPictureActivity viewer = Robolectric.buildActivity(LookBigPictureActivity.class, intent).setup().get();
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        TextView title = viewer.findViewById(R.id.tv_main_title);

        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("图片浏览(2/3)", title.getText().toString());

        pager.setCurrentItem(2);
        shadowOf(getMainLooper()).idle();
        assertEquals("图片浏览(3/3)", title.getText().toString());
    }
}
