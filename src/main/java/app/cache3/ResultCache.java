/*
 * Holds one public concurrent map of entries, shared by anyone reaching this instance.
 */
package app.cache3;

import java.util.concurrent.ConcurrentHashMap;

public final class ResultCache {
    public final ConcurrentHashMap entries = new ConcurrentHashMap();
}
