package common.util;

/**
 * The file log: lines go to the writer set when the bridge starts, and nowhere before.
 */
public class FileLog {

    public static LogWriter writer;

    public static void write(String line) {
        LogWriter w = writer;
        if (w != null)
            w.write(line);
    }

    public static void writeException(Exception e) {
        LogWriter w = writer;
        if (w != null)
            w.writeException(e);
    }
}
