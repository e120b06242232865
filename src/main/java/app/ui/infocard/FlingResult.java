/*
 * Immutable pair of distance and velocity coefficients with value-based equals, hashCode and
 * toString.
 */
package app.ui.infocard;

import app.di.HashHelper;

public final class FlingResult {

    public final float distanceCoefficient;
    public final float velocityCoefficient;

    public FlingResult(float distanceCoefficient, float velocityCoefficient) {
        this.distanceCoefficient = distanceCoefficient;
        this.velocityCoefficient = velocityCoefficient;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FlingResult)) return false;
        FlingResult that = (FlingResult) other;
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, matching
        // how hashCode hashes the floats.
        if (Float.compare(this.distanceCoefficient, that.distanceCoefficient) != 0) return false;
        if (Float.compare(this.velocityCoefficient, that.velocityCoefficient) != 0) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(this.distanceCoefficient);
        // The hash is 31 times the distance hash plus the velocity hash, so swapping the two
        // values usually changes it.
        result = Float.hashCode(this.velocityCoefficient) + (result * 31);
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FlingResult(distanceCoefficient=");
        sb.append(this.distanceCoefficient);
        sb.append(", velocityCoefficient=");
        // The velocity value and the final ')' are appended by HashHelper.
        return HashHelper.appendFloatAndChar(sb, this.velocityCoefficient, ')');
    }
}
