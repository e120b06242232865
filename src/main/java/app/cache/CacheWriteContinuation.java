/*
 * Suspension frame for CacheStore.writeCache that keeps a write index, the resumed value and a
 * state counter, and resumes by re-entering writeCache with itself.
 */
package app.cache;

import storage.CacheStore;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheWriteContinuation extends ContinuationImpl {
    public final CacheStore owner;
    public int continuationState;
    public Object result;
    /**
     * Saved across suspensions so writeCache can continue at the same position.
     */
    public int writeIndex;

    public CacheWriteContinuation(CacheStore owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.continuationState |= Integer.MIN_VALUE;
        return owner.writeCache(null, 0, null, this);
    }
}
