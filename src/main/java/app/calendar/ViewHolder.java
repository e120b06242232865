package app.calendar;

import recycler.CompositionLocalMap;

import android.view.View;

public final class ViewHolder
extends CompositionLocalMap {
    /**
     * The view is handed unchanged to the superclass constructor; this class adds no state of its
     * own.
     */
    public ViewHolder(View view) {
        super(view);
    }
}
