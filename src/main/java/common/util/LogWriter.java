/*
 * Each write opens bridge.log in append mode, adds one time-stamped line and closes the file
 * again, so no file handle stays open between calls.
 */
package common.util;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends time-stamped lines to the log file in the app's files folder.
 */
public class LogWriter {

    private final File file;

    public LogWriter(Context context) {
        file = new File(context.getFilesDir(), "bridge.log");
    }

    public synchronized void write(String line) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        FileWriter out = null;
        try {
            // The append flag keeps earlier lines, and because write is synchronized, lines from
            // different threads never interleave.
            out = new FileWriter(file, true);
            out.write(time + " " + line + "\n");
        } catch (IOException e) {
            // On a failed write the line is lost, and the caller is not told.
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public void writeException(Exception e) {
        StringWriter trace = new StringWriter();
        // The whole stack trace becomes one entry under a single time stamp.
        e.printStackTrace(new PrintWriter(trace));
        write(trace.toString());
    }
}
