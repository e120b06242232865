/*
 * Shared singleton holding one untyped HashMap that any code can read and write.
 */
package com.dradadex.sdk;

import java.util.HashMap;

public final class DataHolder {
    public static final DataHolder INSTANCE = new DataHolder();
    public final HashMap map = new HashMap();
}
