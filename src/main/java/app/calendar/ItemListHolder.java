/*
 * Keeps its own copy of the given items, starts at selected position 1, and exposes a public
 * handler field.
 */
package app.calendar;

import java.util.ArrayList;

public final class ItemListHolder
extends CalendarAdapterBase {
    public DateSelectionHandler handler;
    public final ArrayList items;

    public ItemListHolder(ArrayList arrayList) {
        this.setSelectedPosition(1);
        this.items = new ArrayList();
        // Passing a null list throws NullPointerException here.
        this.items.addAll(arrayList);
    }
}
