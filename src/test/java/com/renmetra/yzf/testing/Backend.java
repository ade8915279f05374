package com.renmetra.yzf.testing;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.business.AllModelActivity;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.view.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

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
        // Requests still under way would hold the app's one HTTP client's threads in the next test,
        // and their answers would reach the main looper while the next test sets up: they are
        // cancelled, waited for and delivered here, before the server stops.
        try {
            AsyncHttpClient http = appClient();
            http.cancelAllRequests(true);
            if (http.getThreadPool() instanceof ThreadPoolExecutor) {
                ThreadPoolExecutor pool = (ThreadPoolExecutor) http.getThreadPool();
                long end = System.currentTimeMillis() + 5000;
                while (pool.getActiveCount() > 0 && System.currentTimeMillis() < end) {
                    Thread.sleep(10);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            // The finished test's windows are taken down: whatever reaches their views late (an
            // image load, an animation) would otherwise lay them out while the next test sets up,
            // before Robolectric has its application again.
            Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
            views.setAccessible(true);
            WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
            for (Object root : new ArrayList<>((List<?>) views.get(windows))) {
                windows.removeView((View) root, true);
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Screens of a finished test stay registered on the one event bus and would answer the
            // next test's events.
            Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
                EventBus.getDefault().unregister(subscriber);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            System.clearProperty(HttpManager.SERVER_PROPERTY);
            server.stop();
        }
    }

    /**
     * The app's one HTTP client, the one HttpManager sends through.
     */
    public static AsyncHttpClient appClient() throws ReflectiveOperationException {
        Field client = HttpManager.class.getDeclaredField("client");
        client.setAccessible(true);
        return (AsyncHttpClient) client.get(HttpManager.getInstance());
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

    /**
     * Lays the list out on a phone-sized screen and gives its row that holds a view with this id.
     */
    public static View row(RecyclerView rows, int id) {
        layOut(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i).findViewById(id) != null) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row");
    }

    /**
     * Asks the list for its next page, as scrolling to its end does.
     */
    public static void loadMore(XRecyclerView list) {
        try {
            Field listener = XRecyclerView.class.getDeclaredField("loadingListener");
            listener.setAccessible(true);
            ((XRecyclerView.LoadingListener) listener.get(list)).onLoadMore();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lays the view out on a phone-sized screen.
     */
    public static View layOut(View screen) {
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        return screen;
    }

    /**
     * The row of a RecyclerView that holds the view.
     */
    public static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * The TextView under view that shows the text, or null.
     */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Opens all apps, taps the cell titled label and gives the intent it starts.
     */
    public static Intent tapAllAppsCell(String label) {
        AllModelActivity all = Robolectric.buildActivity(AllModelActivity.class).setup().get();
        GridView grid = all.findViewById(R.id.grid_tips_more);
        ListAdapter cells = grid.getAdapter();
        for (int i = 0; i < cells.getCount(); i++) {
            View cell = cells.getView(i, null, grid);
            TextView text = cell.findViewById(R.id.text_item);
            if (text != null && label.contentEquals(text.getText())) {
                cell.performClick();
                return shadowOf(all).getNextStartedActivity();
            }
        }
        throw new AssertionError("no cell " + label);
    }
}
