/*
 * Executor that starts from one core thread and is capped at 4 threads. Threads above the core
 * count may idle for 10 seconds, and waiting tasks sit in an unbounded deque.
 */
package com.renmetra.yzf.thread;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class IoThreadPool extends ThreadPoolExecutor {

    public static final String NAME = "WorkerThreadPool";
    private static final int MAX_POOL_SIZE = 4;
    private final static Long KEEP_ALIVE_SECONDS = 10L;

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public IoThreadPool() {
        super(1, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                new LinkedBlockingDeque<Runnable>());
    }
}
