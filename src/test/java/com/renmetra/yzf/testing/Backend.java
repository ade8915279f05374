package com.renmetra.yzf.testing;

import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ResourceUtil;
import com.loopj.android.http.AsyncHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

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
        // Click throttles are static and outlive a test: ButterKnife's debounce flag, which the
        // main looper resets, and ResourceUtil.isFastClick()'s 800 ms memory of the last click.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field lastClickTime = ResourceUtil.class.getDeclaredField("lastClickTime");
            lastClickTime.setAccessible(true);
            lastClickTime.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // PrefsUtil keeps its preference objects across the tests of one run.
        PrefsUtil.getLoginPrefs().edit().clear().commit();
        PrefsUtil.getDzfPrefs().edit().clear().commit();
    }

    @Override
    protected void after() {
        System.clearProperty(HttpManager.SERVER_PROPERTY);
        server.stop();
        // Requests still under way (retrying against the stopped server) would hold the app's
        // one HTTP client's threads in the next test.
        try {
            Field client = HttpManager.class.getDeclaredField("client");
            client.setAccessible(true);
            ((AsyncHttpClient) client.get(HttpManager.getInstance())).cancelAllRequests(true);
            // Screens of a finished test stay registered on the one event bus and would answer the
            // next test's events.
            Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
                EventBus.getDefault().unregister(subscriber);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
