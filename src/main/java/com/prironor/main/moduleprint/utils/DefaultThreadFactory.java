package com.prironor.main.moduleprint.utils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the print pool's threads "print-pool-n" so they can be told apart in logs.
 */
public class DefaultThreadFactory implements ThreadFactory {

    private static final AtomicInteger NUMBER = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "print-pool-" + NUMBER.getAndIncrement());
        thread.setDaemon(false);
        thread.setPriority(Thread.NORM_PRIORITY);
        return thread;
    }
}
