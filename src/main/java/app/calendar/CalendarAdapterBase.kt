/*
 * Shows a scrolling list of dates with an extra padding row at each end. Positions 0 and last
 * inflate a padding row that is half the parent's height, and every position between maps to
 * items[position - 1] of the CalendarAdapter subclass, which the base casts itself to. Binding
 * picks one of three labels by the row's distance from selectedPosition (selected, directly
 * adjacent or other), shows only that one and gives it primary, secondary or tertiary text color.
 */
package app.calendar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.format.formatDateTime
import com.google.android.material.color.MaterialColors
import java.time.ZonedDateTime

abstract class CalendarAdapterBase : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Zero means not measured yet; onViewAttachedToWindow fills it once from a day row.
     */
    var headerHeight = 0
    /**
     * An adapter position, so it counts the leading padding row rather than being an item index.
     */
    var selectedPosition = 0

    companion object

    final override fun getItemCount(): Int {
        // Adds two rows for the padding; for example 5 items give 7 positions, where 0 and 6 are
        // padding.
        return (this as CalendarAdapter).items.size + 2
    }

    final override fun getItemViewType(position: Int): Int {
        // Type 0 means padding and 1 means a day row; onCreateViewHolder and
        // onViewAttachedToWindow rely on these values.
        return if (position == 0 || position == itemCount - 1) 0 else 1
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == 0 || position == itemCount - 1) {
            // Header/footer have no binding
            return
        }

        val context = holder.itemView

        // With selectedPosition 3, position 3 gets the selected style, positions 2 and 4 get the
        // adjacent style, and all others get the other style.
        when (position) {
            selectedPosition -> with(holder as DayViewHolder) {
                selectedLabel.visibility = View.VISIBLE
                // Subtracting 1 skips the leading padding row, and the item must be a
                // ZonedDateTime or the cast throws.
                selectedLabel.text = formatDateTime((this@CalendarAdapterBase as CalendarAdapter).items[position - 1] as ZonedDateTime)
                selectedLabel.setTextColor(MaterialColors.getColor(context, android.R.attr.textColorPrimary))
                // Recycled holders may still show a label from an earlier style, so the other two
                // labels are hidden each time.
                adjacentLabel.visibility = View.GONE
                otherLabel.visibility = View.GONE
            }
            selectedPosition - 1, selectedPosition + 1 -> with(holder as DayViewHolder) {
                adjacentLabel.visibility = View.VISIBLE
                adjacentLabel.text = formatDateTime((this@CalendarAdapterBase as CalendarAdapter).items[position - 1] as ZonedDateTime)
                adjacentLabel.setTextColor(MaterialColors.getColor(context, android.R.attr.textColorSecondary))
                selectedLabel.visibility = View.GONE
                otherLabel.visibility = View.GONE
            }
            else -> with(holder as DayViewHolder) {
                otherLabel.visibility = View.VISIBLE
                otherLabel.text = formatDateTime((this@CalendarAdapterBase as CalendarAdapter).items[position - 1] as ZonedDateTime)
                otherLabel.setTextColor(MaterialColors.getColor(context, android.R.attr.textColorTertiary))
                selectedLabel.visibility = View.GONE
                adjacentLabel.visibility = View.GONE
            }
        }
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(2131558640, parent, false)

            // For a 1000px parent each padding row is 500px, and if the parent is not measured yet
            // the height is 0.
            val measuredHeight = parent.measuredHeight / 2
            view.layoutParams = view.layoutParams.apply {
                height = measuredHeight
            }

            ViewHolder(view)
        } else {
            val view: View = LayoutInflater.from(parent.context)
                    .inflate(2131558435, parent, false)
            DayViewHolder(view)
        }
    }

    final override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder.itemViewType == 1 && headerHeight == 0) {
            val v = holder.itemView
            // Zero specs are UNSPECIFIED, so the row reports its natural height, and a result of 0
            // leaves the next attach to try again.
            v.measure(0, 0)
            headerHeight = v.measuredHeight
        }
    }
}
