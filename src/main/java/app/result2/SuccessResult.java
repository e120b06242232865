/*
 * Single success Result. Every SuccessResult equals every other one, all of them share one fixed
 * hash code, and toString returns Success.
 */
package app.result2;

public final class SuccessResult extends Result {
    public static final SuccessResult instance = new SuccessResult();

    @Override
    public final int hashCode() {
        return 893238426;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof SuccessResult) ? false : true;
    }

    @Override
    public final String toString() {
        return "Success";
    }
}
