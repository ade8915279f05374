/*
 * Installs itself as the process-wide handler for uncaught exceptions and keeps the handler that
 * was there before. On a crash it writes the stack traces to a timestamped file under a crashlog
 * folder, then kills the process. init must run before anything is caught. The earlier handler is
 * used only when handleException declines, which happens for a null throwable.
 */
package com.renmetra.yzf.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.renmetra.yzf.DZFApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static final String TAG = "CrashHandler";
    private static CrashHandler instance;
    /**
     * The handler that was installed before init replaced it; it stays null if init was never
     * called.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    private CrashHandler() {

    }

    /**
     * The instance is created lazily on first call and shared by every later caller.
     */
    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        // The previous handler is read before this one is installed; reversing the order would
        // store this object and lose the earlier handler.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }



    /**
     * 未捕获异常处理
     *
     * @see Thread.UncaughtExceptionHandler#uncaughtException(Thread, Throwable)
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Any non-null throwable is logged and ends the process here, so the earlier handler never
        // sees it. A null throwable goes to that handler, or, if there is none, also falls through
        // to the kill.
        if (!handleException(ex) && defaultHandler != null) {
            //如果自定义错误没有被处理，交给系统默认处理
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                Log.e(TAG, "error : ", e);
            }
            // Killing the process and then calling exit ends the app without showing the crash to
            // the user in any other way.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }


    /**
     * 自定义异常处理：保存崩溃日志
     *
     * @return 异常为空时返回false，否则返回true
     */
    private boolean handleException(final Throwable ex) {
        // A null throwable has nothing to log, so it returns false and uncaughtException may
        // delegate.
        if (ex == null) {
            //不处理
            return false;
        }

        saveCrashLog(ex);

        return true;
    }

    private String getCrashLogDir() {
        boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        String path;
        boolean existSDCard = Environment.getExternalStorageDirectory().exists();
        // External storage is chosen only when it is reported mounted and its root directory
        // exists; otherwise the app's private files directory is used. Both branches end in
        // "/crashlog/", so saveCrashLog can append a file name directly.
        if (sdCardExist && existSDCard) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/crashlog/";
        } else {
            path = DZFApp.getInstance().getFilesDir().getAbsolutePath() + "/crashlog/";
        }
        return path;
    }

    private String saveCrashLog(Throwable ex) {
        StringBuffer sb = new StringBuffer();
        sb.append("4.0.0 , 400\n");
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        // Walks the getCause chain until it reaches null, writing each cause's trace into the same
        // writer after the top-level trace.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        sb.append(writer.toString());

        try {
            // File names carry the date and time to the second, so two crashes in the same second
            // get the same name, and the later write replaces the earlier file because the stream
            // does not append.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd^HHmmss");
            String filename = "crash-" + sdf.format(new Date()) + ".log";
            String path = getCrashLogDir();
            // Writes to whichever dir getCrashLogDir chose. If writing fails, nothing is saved and
            // null is returned.
            if (path != null) {
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                // mkdirs runs first so that creating the file works even when the crashlog folder
                // is new; any IOException on this path is caught below and only logged.
                File file = new File(path + filename);
                if (!file.exists()) {
                    file.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(sb.toString().getBytes());
                Log.i("info", sb.toString());
                fos.close();
                return filename;
            }
        } catch (Exception e) {
            Log.e(TAG, "an error occured while writing file...", e);
        }
        return null;
    }

}
