/*
 * Wraps one raw HashMap, created with each instance and never replaced.
 */
package app.util;

import java.util.HashMap;

public final class KeyedCache {
    public final HashMap map = new HashMap();
}
