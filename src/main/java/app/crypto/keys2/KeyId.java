package app.crypto.keys2;

import app.state.holder.IntKeyWrapper;

/**
 * Wraps an int id with value equality.
 */
public final class KeyId implements IntKeyWrapper {
    public final int keyId;

    public KeyId(int i) {
        this.keyId = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof KeyId) {
            return this.keyId == ((KeyId) obj).keyId;
        }
        return false;
    }

    public final int hashCode() {
        // The id is its own hash, so equal ids hash alike.
        return this.keyId;
    }
}
