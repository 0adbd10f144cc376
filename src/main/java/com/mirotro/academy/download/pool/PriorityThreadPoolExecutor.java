/*
 * Adds nothing to ThreadPoolExecutor; queued tasks run in the order of the workQueue it is given,
 * so with a PriorityTaskQueue the highest priority starts first.
 */
package com.mirotro.academy.download.pool;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The download thread pool; with a PriorityTaskQueue, waiting books start by priority.
 */
public class PriorityThreadPoolExecutor extends ThreadPoolExecutor {

    public PriorityThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime,
                                      TimeUnit unit, BlockingQueue<Runnable> workQueue,
                                      ThreadFactory threadFactory, RejectedExecutionHandler handler) {
        // Priority orders only waiting tasks: one submitted while fewer than corePoolSize threads
        // run starts at once.
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
    }
}
