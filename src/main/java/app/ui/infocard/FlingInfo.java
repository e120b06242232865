/*
 * Immutable value of a fling (its starting velocity, distance and duration) with value-based
 * equals, hashCode and toString.
 */
package app.ui.infocard;

import app.di.HashHelper;

public final class FlingInfo {

    public final float initialVelocity;
    public final float distance;
    public final long duration;

    public FlingInfo(float initialVelocity, float distance, long duration) {
        this.initialVelocity = initialVelocity;
        this.distance = distance;
        this.duration = duration;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FlingInfo)) return false;
        FlingInfo that = (FlingInfo) other;
        // Float.compare is used so that NaN equals NaN and 0.0f differs from -0.0f, which keeps
        // equals consistent with Float.hashCode.
        if (Float.compare(this.initialVelocity, that.initialVelocity) != 0) return false;
        if (Float.compare(this.distance, that.distance) != 0) return false;
        if (this.duration != that.duration) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(this.initialVelocity);
        // The running hash is multiplied by 31 before HashHelper.mixFloat folds in distance; the
        // hash of duration is then added.
        result = HashHelper.mixFloat(result * 31, this.distance, 31);
        result = Long.hashCode(this.duration) + result;
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FlingInfo(initialVelocity=");
        sb.append(this.initialVelocity);
        sb.append(", distance=");
        sb.append(this.distance);
        sb.append(", duration=");
        // HashHelper.appendLongAndChar writes duration and the closing ')' and returns the
        // finished string.
        return HashHelper.appendLongAndChar(sb, this.duration, ')');
    }
}
