package com.renmetra.yzf.testing;

import android.os.Looper;

import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.util.PrefsUtil;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test's backend stand-in, with the app pointed at it and signed out.
 */
public class Backend extends ExternalResource {

    public BackendStandIn server;

    @Override
    protected void before() {
        server = BackendStandIn.start();
        System.setProperty(HttpManager.SERVER_PROPERTY, server.baseUrl());
        // PrefsUtil keeps its preference objects across the tests of one run.
        PrefsUtil.getLoginPrefs().edit().clear().commit();
        PrefsUtil.getDzfPrefs().edit().clear().commit();
    }

    @Override
    protected void after() {
        System.clearProperty(HttpManager.SERVER_PROPERTY);
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds: answers arrive from loopj's threads.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in 10 s", condition.getAsBoolean());
    }
}
