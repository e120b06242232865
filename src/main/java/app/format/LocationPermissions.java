/*
 * A shared, mutable ArrayList holding the coarse and fine Android location permission strings.
 */
package app.format;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public abstract class LocationPermissions {
    public static final ArrayList permissions = CollectionsKt.arrayListOf(new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"});

}
