/*
 * Hands out process-wide pools held in volatile static fields and guarded by the class lock. The
 * single-thread pool is built once through double-checked locking and never replaced. The io and
 * worker getters lock on every call and replace their pool whenever it is missing, shut down or
 * terminated.
 */
package com.renmetra.yzf.thread;

/**
 * 线程池管理
 *
 */
public class ThreadPools {

    private volatile static SingleThreadPool singleThreadExecutor;
    private volatile static IoThreadPool ioExecutor;
    private volatile static WorkerThreadPool workerExecutor;

    /**
     * 创建一个单线程的线程池
     */
    public static SingleThreadPool getSingleThreadPool() {
        if (singleThreadExecutor == null) {
            synchronized (ThreadPools.class) {
                if (singleThreadExecutor == null) {
                    singleThreadExecutor = new SingleThreadPool();
                }
            }
        }
        return singleThreadExecutor;
    }

    public static IoThreadPool getIoThreadPool() {
        synchronized (ThreadPools.class) {
            if (ioExecutor == null || ioExecutor.isShutdown()
                    || ioExecutor.isTerminated()) {
                ioExecutor = new IoThreadPool();
            }
        }
        return ioExecutor;
    }

    public static WorkerThreadPool getWorkerThreadPool() {
        synchronized (ThreadPools.class) {
            if (workerExecutor == null || workerExecutor.isShutdown()
                    || workerExecutor.isTerminated()) {
                workerExecutor = new WorkerThreadPool();
            }
        }
        return workerExecutor;
    }
}
