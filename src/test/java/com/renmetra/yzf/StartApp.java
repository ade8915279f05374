package com.renmetra.yzf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.SplashActivity;
import com.renmetra.yzf.publicmodel.login.LoginWithAccountActivity;
import com.renmetra.yzf.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import standin.backend.BackendStandIn;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (mvn -Pstart test, see README): runs the app from its launcher against the
 * backend stand-in loaded with stubs/standin/backend/sample, signs in with the sample account
 * (or -Dyzf.account / -Dyzf.password), prints what each screen shows and writes a PNG of it to
 * target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * The folder is created at the start of the run, before the first PNG is written.
     */
    private final File screens = new File("target/screens");
    /**
     * This counter is raised before each PNG is named, so the files number 1, 2, 3… in the order
     * the screens appeared.
     */
    private int shown;

    @Test
    public void start() throws IOException {
        BackendStandIn server = BackendStandIn.start();
        server.loadFolder(new File("stubs/standin/backend/sample"));
        // The property is set before the first activity is built and cleared in the finally block,
        // so it never outlives this run.
        System.setProperty(HttpManager.SERVER_PROPERTY, server.baseUrl());
        screens.mkdirs();
        try {
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            show(screen);
            // This moves the main looper's clock on by 1.5 s, so delayed work posted by the splash
            // screen runs before its next started activity is read.
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
            screen = open(shadowOf(screen).getNextStartedActivity());
            show(screen);
            // If the splash screen led straight to the login screen, the guide is skipped.
            // Otherwise the guide is paged to its last page and its next button leads on to the
            // login screen.
            if (!(screen instanceof LoginWithAccountActivity)) {
                ViewPager guide = screen.findViewById(R.id.newinfoViewPager);
                guide.setCurrentItem(guide.getAdapter().getCount() - 1);
                shadowOf(getMainLooper()).idle();
                show(screen);
                screen.findViewById(R.id.tonextBtn).performClick();
                screen = open(shadowOf(screen).getNextStartedActivity());
                show(screen);
            }
            ((EditText) screen.findViewById(R.id.phoneEdit)).setText(System.getProperty("yzf.account", "wangxm"));
            ((EditText) screen.findViewById(R.id.password_EditText)).setText(System.getProperty("yzf.password", "demo123"));
            screen.findViewById(R.id.loginBtn).performClick();
            // login and main are effectively final copies of the changing screen variable, which
            // the lambdas below require.
            Activity login = screen;
            // The sign-in answer does not arrive synchronously, so this polls until the login
            // screen has started its next activity.
            Backend.await(() -> shadowOf(login).peekNextStartedActivity() != null);
            screen = open(shadowOf(login).getNextStartedActivity());
            Activity main = screen;
            // Waiting for the news list request shows the main screen has begun loading, and
            // settle then gives the answers time to reach the views before the capture.
            Backend.await(() -> server.lastRequest("/app/news/list.json") != null);
            settle();
            show(main);
            System.out.println("Requests the app sent to the stand-in:");
            for (BackendStandIn.Recorded request : server.requests()) {
                System.out.println("  " + request.method + " " + request.path);
            }
        } finally {
            System.clearProperty(HttpManager.SERVER_PROPERTY);
            server.stop();
        }
    }

    /**
     * Lets the answers still on their way arrive and reach the screen.
     */
    private static void settle() {
        // For one second of wall time, the loop drains the main looper every 20 ms so that
        // callbacks posted by network threads get handled.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt only restores the thread's flag. The loop keeps running until the
                // second is up.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * The activity class is taken from the intent's component name and built with the intent
     * itself, so its extras reach the new screen. An unknown class ends the run with
     * IllegalStateException.
     */
    private Activity open(Intent intent) {
        Class<? extends Activity> screen;
        try {
            screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Idling after setup runs whatever the new screen posted while starting, before it is
        // captured.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private void show(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = 1080;
        int height = 1920;
        // EXACTLY specs force the decor view to fill the fixed 1080×1920 bitmap, whatever the
        // configured screen size.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file name joins the counter and the class name, for example
        // 3-LoginWithAccountActivity.png.
        File png = new File(screens, String.format("%d-%s.png", ++shown, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + png.getPath() + ")");
        System.out.print(texts);
    }

    /**
     * Walks the view tree depth first and appends one indented line per non-blank text. A view
     * that is not shown is skipped together with all its children.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty EditText falls back to its hint, so blank fields still show what they ask
            // for.
            if (text.length() == 0 && view instanceof EditText) {
                text = ((EditText) view).getHint();
            }
            if (text != null && text.toString().trim().length() > 0) {
                // Text is trimmed and newlines become spaces, so each view fills exactly one
                // output line.
                texts.append("   ").append(text.toString().trim().replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
