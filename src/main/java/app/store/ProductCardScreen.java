/*
 * Defines a stateless Screen where every instance equals every other instance of the same type,
 * with a constant hash code and constant toString text.
 */
package app.store;

public final class ProductCardScreen implements Screen {

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof ProductCardScreen)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1503242861;
    }

    @Override
    public final String toString() {
        return "ProductCardScreen(productCartId=1304059DC)";
    }
}
