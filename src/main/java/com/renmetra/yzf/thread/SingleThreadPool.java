/*
 * Runs one core thread that is also the maximum, with no timeout and an unbounded FIFO queue for
 * the tasks waiting behind it.
 */
package com.renmetra.yzf.thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 单线程池, 顺序执行任务
 *
 */
public class SingleThreadPool extends ThreadPoolExecutor {

    public SingleThreadPool() {
        super(1, 1, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>());
    }
}
