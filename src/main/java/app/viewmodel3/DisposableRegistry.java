package app.viewmodel3;

import android.os.Looper;

import support.ConfigLoader;

import app.product.util.ToStringHelper;

import java.util.HashSet;
import java.util.Iterator;

public final class DisposableRegistry {
    public final HashSet pendingItems = new HashSet();

    // Must run on the main thread and fails if any item is still registered.
    public final void ensureDrainedOnMain() {
        // Caches the main thread on first use so later calls compare by identity.
        if (ConfigLoader.mainThread == null) {
            ConfigLoader.mainThread = Looper.getMainLooper().getThread();
        }
        if (Thread.currentThread() != ConfigLoader.mainThread) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        // An empty set returns quietly; any remaining item makes the call throw, built from the
        // iterator.
        Iterator it2 = this.pendingItems.iterator();
        if (!it2.hasNext()) {
            return;
        }
        throw ToStringHelper.errorFor(it2);
    }
}
