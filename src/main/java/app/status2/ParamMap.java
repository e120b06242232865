/*
 * Value wrapper around a Map whose equality, hash and text all come from that map. EMPTY wraps an
 * unmodifiable empty HashMap.
 */
package app.status2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ParamMap {
    public static final ParamMap EMPTY;
    public final Map entries;

    /**
     * The map is kept as given, with no copy, so later changes to it also change this object's
     * equals and hashCode results.
     */
    public ParamMap(Map entries) {
        this.entries = entries;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof ParamMap)) {
            return false;
        }

        ParamMap paramMap = (ParamMap) object;
        return this.entries.equals(paramMap.entries);
    }

    @Override
    public final int hashCode() {
        return this.entries.hashCode();
    }

    @Override
    public final String toString() {
        return this.entries.toString();
    }

    static {
        HashMap entries = new HashMap();
        EMPTY = new ParamMap(Collections.unmodifiableMap(entries));
    }
}
