/*
 * Immutable wrapper around one boolean that compares and hashes by that value, so two instances
 * holding the same flag are interchangeable as keys.
 */
package app.compose.state;

import app.state.holder.IntKeyWrapper;

public final class BooleanValue implements IntKeyWrapper {

    public final boolean value;

    public BooleanValue(boolean value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(obj instanceof BooleanValue)) {
            return false;
        }
        BooleanValue booleanValue = (BooleanValue) obj;
        return this.value == booleanValue.value;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.value);
    }
}
