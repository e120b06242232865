package com.dradadex.sdk;

/**
 * Uncaught exceptions are only logged here, never passed on to another handler.
 */
public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    @Override
    public final void uncaughtException(Thread thread, Throwable e) {
        SdkUtils.logError("UncaughtException", e);
    }
}
