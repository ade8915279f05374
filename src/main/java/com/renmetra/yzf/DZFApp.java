package com.renmetra.yzf;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.renmetra.yzf.helper.PersonalModeHelper;
import com.renmetra.yzf.util.CrashHandler;
import com.renmetra.yzf.util.ImageLoader;

/**
 * The application: holds the app context and the main-thread handler, and installs the crash log,
 * the image loader and the tracking of open screens.
 */
public class DZFApp extends Application {

    public static Context appContext;
    private static DZFApp instance;
    private static Handler mainHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        mainHandler = new Handler(Looper.getMainLooper());
        CrashHandler.getInstance().init(this);
        ImageLoader.getInstance().setContext(this);
        PersonalModeHelper.register(this);
    }

    public static DZFApp getInstance() {
        return instance;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }
}
