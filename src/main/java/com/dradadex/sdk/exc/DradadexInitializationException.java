package com.dradadex.sdk.exc;

/**
 * Thrown when the SDK is used before it can run, e.g. start without an application context.
 */
public class DradadexInitializationException extends RuntimeException {

    public DradadexInitializationException() {
        super("Dradadex SDK is not initialized: application context is not set");
    }

    public DradadexInitializationException(String message) {
        super(message);
    }
}
