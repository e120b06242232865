/*
 * Holds an Android Context and a mutable int counter, plus one static PreferenceStoreCompanion
 * instance shared by all stores.
 */
package app.prefs2;

import android.content.Context;

public final class PreferenceStore {

    public static final PreferenceStoreCompanion Companion = new PreferenceStoreCompanion();

    public int counter;
    public final Context context;

    public PreferenceStore(Context context) {
        this.context = context;
    }
}
