/*
 * Adapts a location source into a function over a LocationManager, choosing one of two static r_2
 * helpers by a kind code fixed at construction.
 */
package app.location;

import android.location.LocationManager;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.location.impl.r_2;

public final class LocationProviderFunction implements FunctionWithThrowable {
    public final int kind;
    public final r_2 locationSource;

    public LocationProviderFunction(r_2 locationSource, int kind) {
        this.kind = kind;
        this.locationSource = locationSource;
    }

    @Override
    public final Object apply(Object obj) {
        // The argument must be a LocationManager; anything else fails with ClassCastException.
        LocationManager locationManager = (LocationManager) obj;
        switch (this.kind) {
            case 0:
                // Only kind 0 selects r_2.b; every other value, negatives included, falls through
                // to r_2.a.
                return r_2.b(this.locationSource, locationManager);
            default:
                return r_2.a(this.locationSource, locationManager);
        }
    }
}
