/*
 * Gives callers the shared BannerDeps instance as a KSerializer via serializer().
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class BannerDepsCompanion {
    public final KSerializer serializer() {
        return BannerDeps.INSTANCE;
    }
}
