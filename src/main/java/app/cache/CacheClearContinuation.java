/*
 * Suspension frame for CacheStore.clearCache that keeps the cache entry, the last resumed value
 * and a state counter between suspensions, and resumes by calling clearCache again with itself.
 */
package app.cache;

import storage.CacheStore;

import shops.remote.dto.ProductsPageDto;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheClearContinuation extends ContinuationImpl {
    public ProductsPageDto cacheEntry;
    public final CacheStore owner;
    public int continuationState;
    public Object result;

    public CacheClearContinuation(CacheStore owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks, by Kotlin's coroutine convention, that clearCache is being
        // resumed with this frame.
        this.continuationState |= Integer.MIN_VALUE;
        return owner.clearCache(null, this);
    }
}
