/*
 * Checks that the app's HTTP client answers two requests that overlap in time. An interceptor
 * stalls the first request inside the client until the second has been answered. Latches order the
 * steps across threads, and both success and failure callbacks write into one list, so the order
 * of answers can be asserted.
 */
package com.renmetra.yzf.net;

import android.app.Activity;

import com.renmetra.yzf.testing.Backend;

import org.apache.http.Header;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.impl.client.AbstractHttpClient;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Callbacks may run off the test thread, so a copy-on-write list records them.
     */
    private final List<String> answers = new CopyOnWriteArrayList<>();

    /**
     * A request held up after it took its connection is still answered when another one is sent
     * and finished meanwhile: each reads its own connection, not the other's released one.
     */
    @Test
    public void twoRequestsAtOnceAreBothAnswered() throws Exception {
        backend.server.answer("/first", "{}");
        backend.server.answer("/second", "{}");
        CountDownLatch firstHeld = new CountDownLatch(1);
        CountDownLatch secondDone = new CountDownLatch(1);
        // Put first in the client's interceptor chain, this stalls only the /first request until
        // the second is done or five seconds pass. It counts down firstHeld, so the test knows the
        // stall has begun.
        HttpRequestInterceptor holdFirst = (request, context) -> {
            if (request.getRequestLine().getUri().contains("/first")) {
                firstHeld.countDown();
                try {
                    secondDone.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        };
        // The interceptor is added to the client that HttpManager uses, as returned by
        // Backend.appClient.
        AbstractHttpClient http = (AbstractHttpClient) Backend.appClient().getHttpClient();
        http.addRequestInterceptor(holdFirst, 0);
        try {
            send("/first");
            // The second request is sent only once /first is stalled, so the two overlap.
            assertTrue(firstHeld.await(5, TimeUnit.SECONDS));
            send("/second");
            Backend.await(() -> answers.contains("/second answered"));
            // Releasing the stall only after /second has been answered makes /first finish last.
            secondDone.countDown();
            Backend.await(() -> answers.size() == 2);
            // The second answer comes first, so /first must be entry 1, and it must be a success,
            // not a failure.
            assertEquals("/first answered", answers.get(1));
        } finally {
            // Removing the interceptor by class keeps later requests on this client from being
            // stalled.
            http.removeRequestInterceptorByClass(holdFirst.getClass());
        }
    }

    private void send(final String path) {
        // A null Activity is passed to the handler, so the response is not tied to any screen;
        // each callback records its path and outcome.
        HttpManager.getInstance().post(null, "http://service.example" + path, null, new JsonResponseHandler((Activity) null) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                answers.add(path + " answered");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                answers.add(path + " failed: " + error);
            }
        });
    }
}
