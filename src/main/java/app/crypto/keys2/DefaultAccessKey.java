package app.crypto.keys2;

import app.stores2.KeyHolder;

import app.state.holder.Disposable;
import app.state.holder.KeyTemplateSource;

/**
 * Always supplies the template held in KeyHolder.instance.
 */
public final class DefaultAccessKey implements KeyTemplateSource {
    @Override
    public final Disposable getKeyTemplate() {
        return KeyHolder.instance;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            // Any two instances compare equal, since both sides resolve to the same shared
            // template.
            if (obj instanceof DefaultAccessKey) {
                return KeyHolder.instance.equals(KeyHolder.instance);
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1729694998;
    }
}
