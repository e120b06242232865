/*
 * Wraps a View in a RecyclerView holder and adds nothing beyond the base constructor.
 */
package app.calendar;


import android.view.View;

public final class ViewHolder
extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public ViewHolder(View view) {
        super(view);
    }
}
