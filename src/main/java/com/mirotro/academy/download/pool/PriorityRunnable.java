package com.mirotro.academy.download.pool;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A task with a priority for PriorityTaskQueue: a higher priority runs first, equal priorities in
 * the order they were made.
 */
public class PriorityRunnable implements Runnable {

    private static final AtomicLong SEQUENCE = new AtomicLong();

    public final int priority;
    final long sequence;
    private final Runnable runnable;

    public PriorityRunnable(int priority, Runnable runnable) {
        this.priority = priority;
        this.runnable = runnable;
        // The counter is shared by the whole process, so a later task gets a larger sequence. That
        // orders equal priorities by creation.
        this.sequence = SEQUENCE.getAndIncrement();
    }

    @Override
    public void run() {
        runnable.run();
    }
}
