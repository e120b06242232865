package app.flags;

import app.di.ServiceFactory;

import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;


public abstract class SynchronizedLock {
    public static final Object synchronizedLock;

    static {
        // Synchronized mode means concurrent first accesses produce a single value.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        synchronizedLock = LazyKt.lazy(mode, ServiceFactory.resolveContextBinding);
    }
}
