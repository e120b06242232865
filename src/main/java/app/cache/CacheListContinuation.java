/*
 * Suspension frame for CacheStore.listCache that holds the shop list, the resumed value and a
 * state counter, and resumes by re-entering listCache with itself.
 */
package app.cache;

import storage.CacheStore;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.ArrayList;

public final class CacheListContinuation extends ContinuationImpl {
    public ArrayList shopList;
    public final CacheStore owner;
    public int continuationState;
    public Object result;

    public CacheListContinuation(CacheStore owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption for listCache.
        this.continuationState |= Integer.MIN_VALUE;
        return owner.listCache(null, this);
    }
}
