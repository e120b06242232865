/*
 * Receives the result of a Play services location task for a LocationCollector and writes it into
 * the collector's cachedLocation. A success with a fix also records the time; a failure stores an
 * error JSON instead. Both callbacks count down the shared latch in a finally block, so a thread
 * waiting on it is released even when building the JSON throws.
 */
package com.dradadex.sdk;

import android.location.Location;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

public final class LocationResultListener implements OnSuccessListener, OnFailureListener {
    public final LocationCollector owner;
    public final CountDownLatch latch;

    public LocationResultListener(LocationCollector locationCollector, CountDownLatch countDownLatch) {
        this.owner = locationCollector;
        this.latch = countDownLatch;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        try {
            LocationCollector locationCollector = this.owner;
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("error", "failed get location: " + exc.getMessage());
            // On failure the error object replaces any earlier location, while cachedAt keeps its
            // old value.
            locationCollector.cachedLocation = jSONObject;
        } catch (Exception e) {
        } finally {
            this.latch.countDown();
        }
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        LocationCollector locationCollector = this.owner;
        Location location = (Location) obj;
        try {
            // A null result, meaning no fix was available, leaves both the cached location and its
            // timestamp unchanged.
            if (location != null) {
                locationCollector.cachedLocation = LocationCollector.locationToJson(location);
                locationCollector.cachedAt = System.currentTimeMillis();
            }
        } catch (Exception e) {
        } finally {
            this.latch.countDown();
        }
    }
}
