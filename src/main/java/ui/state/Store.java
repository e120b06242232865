/*
 * Holds an Android Context together with a new empty list and a new holder object, both created
 * per Store; Companion is a single shared StoreCompanion.
 */
package ui.state;

import android.content.Context;

import java.util.ArrayList;

public final class Store {
    public static final StoreCompanion Companion = new StoreCompanion();
    public final Context context;
    public final ArrayList items;
    public final bl.k holder;

    public Store(Context context) {
        this.context = context;
        this.items = new ArrayList();
        this.holder = new bl.k();
    }
}
