/*
 * Holds a day row's three labels, looked up once per holder, so binding only switches their
 * visibility, text and color.
 */
package app.calendar

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class DayViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val selectedLabel: TextView = itemView.findViewById(R.id.selected_label)
    val adjacentLabel: TextView = itemView.findViewById(R.id.adjacent_label)
    val otherLabel: TextView = itemView.findViewById(R.id.other_label)
}
