package app.crypto.keys2;

import productcard.params.Identifier;

import app.state.holder.Disposable;
import app.state.holder.KeyTemplateSource;

/**
 * A key defined by its id together with its format, which also serves as the template.
 */
public final class IdentifiedKey implements KeyTemplateSource {
    public final Identifier keyFormat;
    public final int keyId;

    public IdentifiedKey(int i, Identifier identifier) {
        this.keyId = i;
        this.keyFormat = identifier;
    }

    @Override
    public final Disposable getKeyTemplate() {
        return this.keyFormat;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof IdentifiedKey) {
                IdentifiedKey identifiedKey = (IdentifiedKey) obj;
                // Both id and format must match; keyFormat must be non-null or equals and hashCode
                // throw.
                return this.keyId == identifiedKey.keyId && this.keyFormat.equals(identifiedKey.keyFormat);
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Hash mixes both parts; for example id 2 adds 62 to the format hash.
        return this.keyFormat.hashCode() + (this.keyId * 31);
    }
}
