/*
 * Immutable pair of a ResultCallback and a BrandBannerType, both set once in the constructor and
 * exposed as final fields.
 */
package app.confirmation;

import app.notifications3.BrandBannerType;
import app.notifications3.ResultCallback;

public final class StatePair {

    public final ResultCallback first;
    public final BrandBannerType second;

    public StatePair(
            ResultCallback first,
            BrandBannerType second
    ) {
        this.first = first;
        this.second = second;
    }
}
