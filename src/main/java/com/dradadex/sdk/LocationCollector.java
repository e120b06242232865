package com.dradadex.sdk;

import android.Manifest;
import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects the device location as JSON, caching one result for CACHE_TTL and waiting at most one
 * second for a fresh fix.
 */
public final class LocationCollector extends DataCollector {
    public static final long CACHE_TTL = TimeUnit.MINUTES.toMillis(5);

    public final FusedLocationProviderClient locationClient;
    public final AtomicBoolean stopped = new AtomicBoolean(false);

    public final AtomicReference<CancellationTokenSource> pendingSource =
            new AtomicReference<>(null);
    public final AtomicReference<CountDownLatch> pendingLatch =
            new AtomicReference<>(null);

    public volatile JSONObject cachedLocation;
    public volatile long cachedAt;

    public LocationCollector(Context context) {
        super(context);
        this.cachedAt = 0L;
        this.locationClient = LocationServices.getFusedLocationProviderClient(context);
    }

    @Override
    public final JSONObject collectJson() {
        try {
            // A result of 0 from checkSelfPermission means granted; either coarse or fine
            // permission is enough to try.
            boolean hasCoarse = androidx.core.content.ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            ) == 0;

            boolean hasFine = androidx.core.content.ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
            ) == 0;

            if (!hasCoarse && !hasFine) {
                JSONObject result = new JSONObject();
                result.put("error", "no permission");
                return result;
            }

            long now = System.currentTimeMillis();
            // A cached fix younger than five minutes is returned as is, so calls within that
            // window cause no new location request.
            if (cachedLocation != null && (now - cachedAt) < CACHE_TTL) {
                return cachedLocation;
            }

            return requestLocation();

        } catch (SecurityException se) {
            return null;
        } catch (Exception e) {
            // Any other failure falls back to the last cached value, which may itself be null.
            return cachedLocation;
        }
    }

    @Override
    public final void start2() {
        stopped.set(false);
    }

    @Override
    public final void stop() {
        stopped.set(true);

        // getAndSet clears the slot so that a later requestLocation cannot cancel this source a
        // second time.
        CancellationTokenSource src = pendingSource.getAndSet(null);
        if (src != null) {
            try {
                src.cancel();
            } catch (Exception ignored) {
            }
        }

        CountDownLatch latch = pendingLatch.getAndSet(null);
        if (latch != null) {
            // Counting down to zero releases any thread blocked in requestLocation at once,
            // instead of after its one second timeout.
            while (latch.getCount() > 0) {
                latch.countDown();
            }
        }

        // Clearing the cache after a stop keeps a later start from returning a fix older than the
        // stop.
        cachedLocation = null;
        cachedAt = 0L;
    }

    public final JSONObject requestLocation() throws InterruptedException {
        if (stopped.get()) return null;

        final CountDownLatch latch = new CountDownLatch(1);
        pendingLatch.set(latch);

        CancellationTokenSource source = new CancellationTokenSource();
        // The new source replaces any earlier one without cancelling it.
        pendingSource.getAndSet(source);

        Task<Location> task = locationClient.getCurrentLocation(
                Priority.PRIORITY_BALANCED_POWER_ACCURACY,
                source.getToken()
        );

        task
                .addOnSuccessListener(new LocationResultListener(this, latch))
                .addOnFailureListener(new LocationResultListener(this, latch))
                .addOnCanceledListener(new TaskLatchCallback(latch));

        // The wait is capped at one second; on timeout the cache holds whatever a listener stored,
        // possibly the previous value.
        latch.await(1, TimeUnit.SECONDS);

        // The slots are cleared only if they still hold this call's objects, so a newer concurrent
        // request keeps its own latch and source.
        if (pendingLatch.get() == latch) {
            pendingLatch.set(null);
        }
        if (pendingSource.get() == source) {
            pendingSource.set(null);
        }

        // A stop during the wait yields null even if a fix arrived.
        if (stopped.get()) return null;
        return cachedLocation;
    }

    public static JSONObject locationToJson(Location loc) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("accuracy", loc.getAccuracy());
        o.put("altitude", loc.getAltitude());
        o.put("bearing", loc.getBearing());
        o.put("latitude", loc.getLatitude());
        o.put("longitude", loc.getLongitude());
        o.put("speed", loc.getSpeed());
        o.put("time", loc.getTime());
        return o;
    }
}
