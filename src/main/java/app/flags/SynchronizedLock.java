package app.flags;

import app.di.ServiceFactory;

import lang.LazyMode;

import app.request.LazyFactory;

public abstract class SynchronizedLock {
    public static final Object synchronizedLock;

    static {
        // Synchronized mode means concurrent first accesses produce a single value.
        LazyMode mode = LazyMode.SYNCHRONIZED;
        synchronizedLock = LazyFactory.createWithMode(mode, ServiceFactory.resolveContextBinding);
    }
}
