/*
 * Immutable BrandBannerType value holding one flag; equality and hash both depend only on
 * isSystemBack, so equal instances always hash alike.
 */
package app.navigation;

import app.product.util.ToStringHelper;

/** Back navigation event. */
public final class Back implements BrandBannerType {

    public final boolean isSystemBack;

    public Back(boolean isSystemBack) {
        this.isSystemBack = isSystemBack;
    }

    @Override
    public final boolean equals(Object other) {
        // A different reference matches only another Back with the same flag; null fails the
        // instanceof test and yields false.
        if (this != other) {
            return (other instanceof Back) && this.isSystemBack == ((Back) other).isSystemBack;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isSystemBack);
    }

    @Override
    public final String toString() {
        return ToStringHelper.appendAndClose(new StringBuilder("Back(isSystemBack="), this.isSystemBack, ")");
    }
}
