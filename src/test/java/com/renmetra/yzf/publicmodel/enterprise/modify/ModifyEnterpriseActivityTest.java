/*
 * Exercises two edit screens opened from rows of the company info screen; both send operate=206
 * updates to the user path and store the accepted value in preferences. The name test checks that
 * a blank name only shows a toast and sends nothing. It then checks that a new name goes out
 * percent-encoded with cid C7 and becomes the stored company name. The nature test picks the
 * second of two kinds and expects it sent as chargedept and stored. It then reopens the screen
 * twice to check that the tick marks follow taps.
 */
package com.renmetra.yzf.publicmodel.enterprise.modify;

import android.view.View;
import android.widget.ListView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.publicmodel.enterprise.EnterpriseMainActivityTest;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Editing the company's name (and the other single fields) and its nature: the value is sent
 * for the current company and kept once the server takes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyEnterpriseActivityTest {

    /**
     * The user endpoint that receives both edits.
     */
    private static final String USERS = "/app/usersvlt!doAction.action";

    @Rule
    public Backend backend = new Backend();

    /**
     * Presets the name, corp and nature that the screens load; the name is expected in the edit
     * box on opening.
     */
    private static void signIn() {
        PrefsUtil.getLoginPrefs().edit().putBoolean("islogin", true).putString("account_id", "42")
                .putString("token", "tok-42").commit();
        PrefsUtil.getDzfPrefs().edit().putString("cname", "测试公司").putString("corp", "C7")
                .putString("chargedept", "小规模纳税人").commit();
    }

    @Test
    public void anEmptyCompanyNameIsRefusedAndANewOneIsSaved() {
        backend.server.answer(USERS, "{\"data\":{\"rescode\":\"0\",\"resmsg\":\"修改成功\"}}");
        signIn();
        ModifyEnterpriseActivity screen = Robolectric.buildActivity(ModifyEnterpriseActivity.class,
                EnterpriseMainActivityTest.tapRow(R.id.tv_kp_companyname, ModifyEnterpriseActivity.class)).setup().get();
        assertEquals("测试公司", screen.enterpriseEdit.getText().toString());
        // Save starts disabled while the box still holds the name as loaded.
        assertFalse(screen.findViewById(R.id.saveBtn).isEnabled());

        // Two spaces count as empty: the toast asks for input and no request is recorded.
        screen.enterpriseEdit.setText("  ");
        screen.findViewById(R.id.saveBtn).performClick();
        assertEquals(screen.getString(R.string.please_enter_info_str), ShadowToast.getTextOfLatestToast());
        assertNull(backend.server.lastRequest(USERS));

        screen.enterpriseEdit.setText("新公司");
        screen.findViewById(R.id.saveBtn).performClick();
        // The screen closes only after the update is accepted, so this wait also covers the
        // answer.
        Backend.await(screen::isFinishing);
        BackendStandIn.Recorded sent = backend.server.lastRequest(USERS);
        assertTrue(sent.body, sent.body.contains("operate=206") && sent.body.contains("cid=C7")
                && sent.body.contains("cname=%E6%96%B0%E5%85%AC%E5%8F%B8"));
        // The stored name is the typed one, and the toast shows the answer's resmsg.
        assertEquals("新公司", PrefsUtil.getCname());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theNatureIsChosenFromTheTwoKinds() {
        backend.server.answer(USERS, "{\"data\":{\"rescode\":\"0\",\"resmsg\":\"修改成功\"}}");
        signIn();
        ModifyCorpTypeActivity screen = Robolectric.buildActivity(ModifyCorpTypeActivity.class,
                EnterpriseMainActivityTest.tapRow(R.id.tv_kp_gsxz, ModifyCorpTypeActivity.class)).setup().get();
        ListView list = screen.findViewById(R.id.corpTypeListView);
        // The nature list has exactly two rows.
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is 一般纳税人, which replaces the preset 小规模纳税人 once saved.
        shadowOf(list).performItemClick(1);
        screen.findViewById(R.id.saveBtn).performClick();
        Backend.await(screen::isFinishing);
        assertTrue(backend.server.lastRequest(USERS).body.contains("chargedept=%E4%B8%80%E8%88%AC%E7%BA%B3%E7%A8%8E%E4%BA%BA"));
        assertEquals("一般纳税人", PrefsUtil.getDzfString("chargedept", ""));
        // Runs whatever the finished screen posted before the next screens are built.
        shadowOf(getMainLooper()).idle();

        // Reopened, the saved nature is flagged and tapping the other unflags it, also after an
        // earlier screen was left on that other row.
        for (int i = 0; i < 2; i++) {
            ModifyCorpTypeActivity again = Robolectric.buildActivity(ModifyCorpTypeActivity.class,
                    EnterpriseMainActivityTest.tapRow(R.id.tv_kp_gsxz, ModifyCorpTypeActivity.class)).setup().get();
            ListView rows = again.findViewById(R.id.corpTypeListView);
            shadowOf(rows).performItemClick(0);
            // getView with a null convertView builds a fresh row for position 1, so its tick
            // reflects the adapter's state rather than a recycled view.
            assertEquals(View.INVISIBLE, rows.getAdapter().getView(1, null, rows)
                    .findViewById(R.id.item_choose_job_iv).getVisibility());
            // Closed without saving, so the stored nature stays 一般纳税人 for the next pass.
            again.finish();
        }
    }
}
