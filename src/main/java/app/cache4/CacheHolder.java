/*
 * Pairs a new, initially empty raw HashMap of entries with the ValueProvider passed at
 * construction; both fields are final and public.
 */
package app.cache4;

import android.content.Context;

import app.callback.ValueProvider;

import java.util.HashMap;

public final class CacheHolder {

    public final HashMap entries;

    public final ValueProvider config;

    public CacheHolder(Context context, ValueProvider config) {
        this.entries = new HashMap<>();
        this.config = config;
    }

}
