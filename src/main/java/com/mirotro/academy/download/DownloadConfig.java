/*
 * Holds the download settings and builds the one shared thread pool that runs download tasks.
 * getExecutor creates the pool on first call, using the current threadCount as its core size, a
 * maximum of 5 threads, a one-hour keep-alive and a priority queue. setThreadCount must run before
 * that first call to have any effect.
 */
package com.mirotro.academy.download;

import com.mirotro.academy.download.pool.PriorityTaskQueue;
import com.mirotro.academy.download.pool.PriorityThreadPoolExecutor;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 下载配置
 */
public class DownloadConfig {

    private static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.HOURS;

    /**
     * Core pool size, used only when the pool is first created and kept in 1..5 by setThreadCount.
     */
    private int threadCount = 3;

    private PriorityThreadPoolExecutor executor;

    /**
     * Builds the pool once under a class lock and returns the same instance afterwards; later
     * threadCount changes do not resize it.
     */
    public PriorityThreadPoolExecutor getExecutor() {
        if (executor == null) {
            synchronized (DownloadConfig.class) {
                if (executor == null) {
                    executor = new PriorityThreadPoolExecutor(
                            threadCount,
                            5,
                            1,
                            KEEP_ALIVE_UNIT,
                            new PriorityTaskQueue<>(),
                            Executors.defaultThreadFactory(),
                            new ThreadPoolExecutor.AbortPolicy());
                }
            }
        }
        return executor;
    }


    public void setThreadCount(int threadCount) {
        // Out-of-range values are clamped, not rejected: 0 becomes 1 and 8 becomes 5.
        if (threadCount <= 0) threadCount = 1;
        if (threadCount > 5) threadCount = 5;
        this.threadCount = threadCount;
    }
}
