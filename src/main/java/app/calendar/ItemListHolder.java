package app.calendar;

import java.util.ArrayList;

import ru.mellelor.android.sdk.impl.H0_2;

public final class ItemListHolder
extends CalendarAdapterBase {
    public H0_2 handler;
    public final ArrayList items;

    /**
     * The incoming list is copied, so later changes to the caller's list do not show here.
     */
    public ItemListHolder(ArrayList arrayList) {
        // The selection starts at position 1, not 0.
        this.selectedPosition = 1;
        this.items = new ArrayList();
        this.items.addAll(arrayList);
    }
}
