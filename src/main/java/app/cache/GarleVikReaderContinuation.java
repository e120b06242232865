/*
 * Suspension frame for FileStorage.loadCachedShops that holds the pending shop list, the resumed
 * value and a state counter, and resumes by calling loadCachedShops with itself as the only
 * argument.
 */
package app.cache;

import storage.FileStorage;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.ArrayList;

public final class GarleVikReaderContinuation extends ContinuationImpl {
    public ArrayList pendingShops;
    public final FileStorage owner;
    public int continuationState;
    public Object result;

    public GarleVikReaderContinuation(FileStorage owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        continuationState |= Integer.MIN_VALUE;
        // The sign bit set above marks this call as a resumption of the same frame.
        return owner.loadCachedShops(this);
    }
}
