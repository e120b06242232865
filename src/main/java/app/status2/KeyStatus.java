/*
 * Immutable record of a key's status code, numeric id, type and prefix. Equality, hashing and the
 * text form all rest on those four fields.
 */
package app.status2;

import crypto.keyset.KeyStatusCode;

import java.util.Objects;

import app.product.util.ToStringHelper;

public final class KeyStatus {
    public final int keyId;
    public final String keyPrefix;
    public final String keyType;
    public final KeyStatusCode status;

    public KeyStatus(
            KeyStatusCode status,
            int keyId,
            String keyType,
            String keyPrefix
    ) {
        this.status = status;
        this.keyId = keyId;
        this.keyType = keyType;
        this.keyPrefix = keyPrefix;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof KeyStatus)) {
            return false;
        }

        KeyStatus keyStatus = (KeyStatus) object;
        // status is compared by reference, keyId numerically, and the two strings by content. This
        // object's keyType and keyPrefix must be non-null, or equals throws NullPointerException.
        if (this.status != keyStatus.status
                || this.keyId != keyStatus.keyId
                || !this.keyType.equals(keyStatus.keyType)
                || !this.keyPrefix.equals(keyStatus.keyPrefix)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, so equal objects get equal hashes.
        return Objects.hash(
                new Object[]{
                        this.status,
                        Integer.valueOf(this.keyId),
                        this.keyType,
                        this.keyPrefix
                }
        );
    }

    @Override
    public final String toString() {
        // For status S and id 7, the text begins (status=S, keyId=7, keyType='…', keyPrefix=' and
        // ToStringHelper.appendAndBuild receives the prefix and the closing text.
        StringBuilder builder = new StringBuilder("(status=");
        builder.append(this.status);
        builder.append(", keyId=");
        builder.append(this.keyId);
        builder.append(", keyType='");
        builder.append(this.keyType);
        builder.append("', keyPrefix='");
        return ToStringHelper.appendAndBuild(builder, this.keyPrefix, "')");
    }
}
