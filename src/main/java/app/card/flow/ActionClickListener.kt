/*
 * Routes a click to one of six behaviours picked by an integer kind, reading the two untyped slots
 * as whatever types that kind expects. Kinds 0 and 1 hand off to dedicated listeners. Kind 2
 * passes a result position to the chat's recycler view. Kind 3 resolves the section under a
 * clicked list item. Kind 4 forwards a chosen date. Every other kind syncs a price toggle with its
 * options item. Each instance is fixed at construction, so one class serves many different click
 * sites.
 */
package app.card.flow

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import action.ButtonType
import app.chat.MessagesAdapter
import app.chat.QuoteClickListener
import app.dates.AttachmentHolder
import app.dates.DatePickerHolder
import app.defaults.NoOpListenerA
import app.model.Section
import app.options.OptionsItem
import app.recycler.ViewItem
import app.recycler.ViewItemHolder
import app.result2.MessageResult
import app.sections.SectionClickHandler
import app.sections.ViewDefaults
import com.valvotra.bnpl.R
import com.valvotra.bnpl.databinding.ChatBinding
import app.binding.PriceDetailsBinding
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.special.SpecialDialogFragment
import java.time.ZonedDateTime
import ru.mellelor.android.sdk.Message

class ActionClickListener(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The kind also fixes the runtime types of primary and secondary. A mismatched pairing
        // fails at the first cast with ClassCastException, before any view or listener is touched.
        when (kind) {
            // primary is a nullable ButtonType and secondary the SpecialDialogFragment.
            0 -> SpecialButtonClickListener(primary as ButtonType?, secondary as SpecialDialogFragment).onClick(view)

            1 -> QuoteClickListener(primary as MessagesAdapter, secondary as Message.Quote).onClick(view)

            2 -> {
                val binding = primary as ChatBinding
                // Only the result's position is used; it is passed to j0 on the chat's recycler
                // view.
                binding.recyclerView.j0((secondary as MessageResult).position)
            }

            3 -> {
                val holder = primary as ViewItemHolder
                val listener = secondary as NoOpListenerA

                val itemView = holder.itemView

                // If the item view carries no ViewDefaults tag, the click is dropped silently.
                val viewDescription = itemView.getTag(R.id.view_defaults) as? ViewDefaults ?: return

                val position = holder.currentPosition()

                // A holder that reports NO_POSITION is not tied to an adapter row, so no section
                // lookup is attempted for it.
                if (position != RecyclerView.NO_POSITION) {
                    val item = itemView.getTag(R.id.view_item) as? ViewItem

                    if (item != null) {
                        listener as SectionClickHandler
                        var section: Section? = null
                        // The lookup finds the section whose key is the closest one at or below
                        // the position. With keys 0, 5 and 9 and position 7, indexOfKey returns
                        // -3; inv() gives 2, and minus 1 gives index 1, the section keyed 5. An
                        // exact hit, such as position 5, uses its own index.
                        if (position >= 0 && position < viewDescription.count) {
                            val sections = viewDescription.sections
                            val indexOfKey = sections.indexOfKey(position)
                            section = sections.valueAt(if (indexOfKey < 0) indexOfKey.inv() - 1 else indexOfKey)
                        }
                        if (section != null) {
                            val iterator = viewDescription.listeners.values.iterator()
                            if (iterator.hasNext()) {
                                iterator.next()
                                // Stored listeners are never of the handler type expected here
                                throw ClassCastException()
                            }
                        }
                    }
                }
            }

            4 -> {
                val holder = primary as AttachmentHolder
                val date = secondary as ZonedDateTime

                holder.onDateSelected.invoke(date)
            }

            else -> {
                val binding = primary as PriceDetailsBinding
                // The toggle state is read once, so the alpha update and the item callback always
                // see the same value.
                val checked = binding.toggle.isChecked
                val holder = secondary as DatePickerHolder

                holder.updatePriceAlpha(binding, checked)
                (holder.item as OptionsItem).onCheckedChange.invoke(checked)
            }
        }
    }
}
