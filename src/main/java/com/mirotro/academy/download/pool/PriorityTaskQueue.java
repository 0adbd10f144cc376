package com.mirotro.academy.download.pool;

import java.util.Comparator;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * Work queue of the download pool, ordered by PriorityRunnable priority (higher first, then
 * oldest first); other tasks count as priority 0.
 */
public class PriorityTaskQueue<E> extends PriorityBlockingQueue<E> {

    public PriorityTaskQueue() {
        // 11 is PriorityBlockingQueue's usual initial capacity. The queue grows as needed.
        super(11, new Comparator<E>() {
            @Override
            public int compare(E a, E b) {
                // b is compared before a, so a higher priority sorts first: 5 comes before 1.
                int byPriority = Integer.compare(priorityOf(b), priorityOf(a));
                return byPriority != 0 ? byPriority : Long.compare(sequenceOf(a), sequenceOf(b));
            }
        });
    }

    private static int priorityOf(Object task) {
        return task instanceof PriorityRunnable ? ((PriorityRunnable) task).priority : 0;
    }

    private static long sequenceOf(Object task) {
        // A plain task sorts after every PriorityRunnable of the same priority (0).
        return task instanceof PriorityRunnable ? ((PriorityRunnable) task).sequence : Long.MAX_VALUE;
    }
}
