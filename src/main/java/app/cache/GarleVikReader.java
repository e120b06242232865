/*
 * Reads the cached all-shops data from shared preferences. It decodes the JSON under
 * KEY_CACHE_DATA_JSON with the cache's Json into AllShopsDto. It then maps each content item
 * through ShopsNavigation and pairs the list with the stored last-updated timestamp. The result is
 * null when nothing is stored or decoding fails. The body never suspends, so one invokeSuspend
 * call yields the final value.
 */
package app.cache;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import android.content.SharedPreferences;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;

import storage.FileStorage;

import shops.remote.dto.AllShopsDto;

import widget.contentitem.ContentItemDto;

import content.ContentItem;

import navigation.ShopsNavigation;

import preferences.ShopsCache;

import app.garlevik.AllShopsContentCacheData;

import kotlinx.serialization.json.Json;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;


import timber.log.Timber;
import kotlin.ResultKt;

public final class GarleVikReader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FileStorage cacheHolder;

    public GarleVikReader(FileStorage fileStorage, Continuation continuation) {
        super(2, continuation);
        this.cacheHolder = fileStorage;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the storage reference is copied, and the scope argument is ignored, so every run
        // reads the preferences again.
        return new GarleVikReader(this.cacheHolder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance and runs it at once with Unit, returning the cache
        // data or null directly.
        return ((GarleVikReader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        FileStorage fileStorage = this.cacheHolder;
        ShopsCache shopsCache = (ShopsCache) fileStorage.cache;
        String string = shopsCache.getPreferences().getString("KEY_CACHE_DATA_JSON", null);
        AllShopsDto allShopsDto = null;
        // A missing key skips decoding, so allShopsDto stays null.
        if (string != null) {
            try {
                Json json = shopsCache.json;
                json.getClass();
                allShopsDto = (AllShopsDto) json.decodeFromString(AllShopsDto.Companion.serializer(), string);
            } catch (Throwable th) {
                // An unreadable cache entry is dropped so the next read starts clean
                Timber.Forest.e(th, "Failed to read cache for AllShops");
                SharedPreferences.Editor edit = shopsCache.getPreferences().edit();
                edit.remove("KEY_CACHE_DATA_JSON");
                edit.apply();
            }
        }
        // Both the missing-key case and the failed-decode case end here, before the timestamp is
        // read.
        if (allShopsDto == null) {
            return null;
        }
        // A missing timestamp reads as 0L, so data stored without one gives
        // AllShopsContentCacheData(items, 0).
        long j2 = ((ShopsCache) fileStorage.cache).getPreferences().getLong("KEY_LAST_UPDATED_TIMESTAMP", 0L);
        Iterable iterable = (Iterable) allShopsDto.contentItems;
        ArrayList arrayList = new ArrayList();
        for (Object obj3 : iterable) {
            ContentItemDto contentItemDto = (ContentItemDto) obj3;
            // Items that toContentItem maps to null are left out, so the list can be shorter than
            // the DTO list; for example, 5 DTOs with 2 unmapped give 3 items.
            ContentItem contentItem = ShopsNavigation.toContentItem(((ShopsNavigation) fileStorage.navigation), contentItemDto);
            if (contentItem != null) {
                arrayList.add(contentItem);
            }
        }
        return new AllShopsContentCacheData(arrayList, j2);
    }
}
