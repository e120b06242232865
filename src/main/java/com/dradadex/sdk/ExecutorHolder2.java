/*
 * Holds one process-wide cached thread pool, which creates threads on demand and reuses idle ones.
 */
package com.dradadex.sdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ExecutorHolder2 {
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
}
