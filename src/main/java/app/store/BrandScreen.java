/*
 * Defines a stateless Screen whose instances all compare equal to one another, share one fixed
 * hash code and print the same fixed text.
 */
package app.store;

public final class BrandScreen implements Screen {

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof BrandScreen)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 137727746;
    }

    @Override
    public final String toString() {
        return "BrandScreen(brandId=brandId)";
    }
}
