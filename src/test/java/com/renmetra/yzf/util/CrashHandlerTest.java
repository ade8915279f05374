/*
 * Checks that the default uncaught exception handler is a CrashHandler. Given an exception with a
 * cause, it must write one log file under the crashlog directory of external storage and then exit
 * with status 0. A SecurityManager that throws on checkExit turns the exit into a
 * SecurityException that the test catches. That manager lets every other permission check pass,
 * and the previous one is put back in finally.
 */
package com.renmetra.yzf.util;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    /**
     * The handler the app installs at its start writes the crash log, then ends the process: the
     * test refuses the System.exit so that it can read the log.
     */
    @Test
    public void uncaughtExceptionWritesTheCrashLog() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // The message shows which handler was installed if the check fails.
        assertTrue(String.valueOf(handler), handler instanceof CrashHandler);

        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }
        });
        try {
            // The cause is given, so the log must hold both messages.
            handler.uncaughtException(Thread.currentThread(),
                    new IllegalStateException("boom", new IllegalArgumentException("root cause")));
            fail("the process was not ended");
        } catch (SecurityException exit) {
            // checkExit built this message, so it shows the handler exited with status 0.
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }

        File[] logs = new File(Environment.getExternalStorageDirectory(), "crashlog").listFiles();
        assertEquals(1, logs.length);
        // Expected shape: crash-, eight digits, '^', six digits, .log, for example
        // crash-12345678^123456.log.
        assertTrue(logs[0].getName(), logs[0].getName().matches("crash-\\d{8}\\^\\d{6}\\.log"));
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(log, log.startsWith("4.0.0 , 400\n") && log.contains("IllegalStateException: boom")
                && log.contains("IllegalArgumentException: root cause"));
    }
}
