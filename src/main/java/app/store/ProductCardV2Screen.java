/*
 * Defines a stateless Screen where any two instances compare equal, the hash code is a fixed
 * constant, and toString always returns the same text.
 */
package app.store;

public final class ProductCardV2Screen implements Screen {

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof ProductCardV2Screen)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 455134735;
    }

    @Override
    public final String toString() {
        return "ProductCardV2Screen(variantId=1000010DC)";
    }
}
