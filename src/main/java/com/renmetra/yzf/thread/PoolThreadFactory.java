/*
 * Creates daemon threads at minimum priority named pool-N-thread-M, where N counts factories
 * across the process and M counts threads from one factory. For example, the second factory's
 * third thread is pool-2-thread-3.
 */
package com.renmetra.yzf.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class PoolThreadFactory implements ThreadFactory {

    private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);

    private static final String NAME_PREFIX = "b";

    private final ThreadGroup group;
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final String namePrefix;

    PoolThreadFactory() {
        SecurityManager s = System.getSecurityManager();
        // Uses the installed security manager's thread group if there is one, otherwise the
        // constructing thread's group.
        group = s != null ? s.getThreadGroup() : Thread.currentThread()
                .getThreadGroup();
        namePrefix = "pool-" + POOL_NUMBER.getAndIncrement() + "-thread-";
    }

    public Thread newThread(Runnable r) {
        Thread t = new Thread(group, r, namePrefix
                + threadNumber.getAndIncrement(), 0);
        t.setDaemon(true);
        if (t.getPriority() != Thread.MIN_PRIORITY)
            t.setPriority(Thread.MIN_PRIORITY);
        return t;
    }
}
