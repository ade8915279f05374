/*
 * Four tests open the map screen with corp, tcorp and cname extras. Each reads the firm list's row
 * count and the empty label's visibility. The four answers are a list of firms, a refusal, a reply
 * with no body, and an unreachable server. The last two set HttpManager.SERVER_PROPERTY before the
 * activity opens, so the app sends its request to another address instead.
 */
package com.renmetra.yzf.http;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.org.MapOrgActivity;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.testing.Backend;

import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The {"data":{"rescode","resmsg"}} requests (ZeroCodeHandler), through the firm list of the map
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ZeroCodeHandlerTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Every test builds a fresh activity with the same extras; the first test checks that corp C7
     * reaches the request body.
     */
    private MapOrgActivity open() {
        Intent intent = new Intent().putExtra("corp", "C7").putExtra("tcorp", "T7").putExtra("cname", "测试公司");
        return Robolectric.buildActivity(MapOrgActivity.class, intent).setup().get();
    }

    /**
     * The row count comes from the list's adapter and is 0 when no firm was shown.
     */
    private static int rows(MapOrgActivity map) {
        return ((ListView) map.findViewById(R.id.map_org_listView)).getAdapter().getCount();
    }

    private static int emptyVisibility(MapOrgActivity map) {
        return map.findViewById(R.id.map_org_empty_tv).getVisibility();
    }

    @Test
    public void answerShowsTheParsedFirms() {
        // rescode is a number here, not a string, and resmsg is an array of two firms.
        backend.server.answer(ApiUrls.USER_ACTION, "{\"data\":{\"rescode\":0,\"resmsg\":["
                + "{\"pk_svorg\":\"S1\",\"orgname\":\"一号记账\",\"orgaddr\":\"路1号\",\"distance\":\"1km\",\"tel\":\"010-1\"},"
                + "{\"pk_svorg\":\"S2\",\"orgname\":\"二号记账\",\"orgaddr\":\"路2号\",\"distance\":\"2km\",\"tel\":\"010-2\"}]}}");
        MapOrgActivity map = open();

        Backend.await(() -> rows(map) == 2);
        // When there are rows, the empty label must be GONE.
        assertEquals(View.GONE, emptyVisibility(map));
        BackendStandIn.Recorded sent = backend.server.lastRequest(ApiUrls.USER_ACTION);
        assertTrue(sent.body, sent.body.contains("operate=62") && sent.body.contains("corp=C7"));
    }

    @Test
    public void refusedAnswerShowsItsMessageAndNoFirms() {
        // In a refusal, resmsg is a string, and the test expects it as the latest toast.
        backend.server.answer(ApiUrls.USER_ACTION, "{\"data\":{\"rescode\":1,\"resmsg\":\"附近没有机构\"}}");
        MapOrgActivity map = open();

        Backend.await(() -> "附近没有机构".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows(map));
        assertEquals(View.VISIBLE, emptyVisibility(map));
    }

    @Test
    public void answerWithoutBodyShowsTheConnectionMessageAndNoFirms() throws Exception {
        // Port 0 lets the system choose a free port. The handler replies 204 with length -1, so
        // the response carries no body.
        HttpServer noContent = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        noContent.createContext("/", exchange -> {
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        noContent.start();
        try {
            // The address uses the port the server was actually given.
            System.setProperty(HttpManager.SERVER_PROPERTY, "http://127.0.0.1:" + noContent.getAddress().getPort());
            MapOrgActivity map = open();

            Backend.await(() -> ShadowToast.showedToast("连接失败，请稍候重试"));
            assertEquals(0, rows(map));
            assertEquals(View.VISIBLE, emptyVisibility(map));
        } finally {
            noContent.stop(0);
        }
    }

    @Test
    public void noServerShowsTheConnectionMessageAndNoFirms() {
        // Port 9 on localhost is expected to refuse the connection. The test expects the same
        // toast as for the empty reply.
        System.setProperty(HttpManager.SERVER_PROPERTY, "http://127.0.0.1:9");
        MapOrgActivity map = open();

        Backend.await(() -> "连接失败，请稍候重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, emptyVisibility(map));
    }
}
