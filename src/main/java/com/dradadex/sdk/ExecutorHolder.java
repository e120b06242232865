/*
 * Static holder for a single-thread executor built with PriorityThreadFactory(1), so submitted
 * tasks run one at a time in submission order. Alongside it sit a shared listener, the last
 * submitted Future and a running flag.
 */
package com.dradadex.sdk;

import app.dispatch.PriorityThreadFactory;
import listeners.ScreenListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public abstract class ExecutorHolder {

    public static final ExecutorService executor = Executors.newSingleThreadExecutor(new PriorityThreadFactory(1));
    public static volatile ScreenListener listener;
    public static Future task;
    public static volatile boolean running = false;
}
