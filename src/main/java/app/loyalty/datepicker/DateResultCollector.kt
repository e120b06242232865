package app.loyalty.datepicker

import androidx.fragment.app.DialogFragment
import kotlinx.coroutines.flow.FlowCollector
import java.time.ZonedDateTime
import com.valvotra.bnpl.data.local.entity.option.OptionDate

/**
 * The date picker's choice for its fragment (`ShowScreenConfigCoroutine`): `app/notifications/ResultEventHandler`'s
 * selector 8, moved here. It stored the choice as `dateResult`, which the fragment reads as [selectedResult].
 */
class DateResultCollector(val target: Any, val selector: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val dateResult = value as Pair<OptionDate?, ZonedDateTime>?
        val datePicker = target as LoyaltyDatePickerFragment
        // The date result is stored before any dialog is dismissed so it is in place when
        // the dismissal is processed.
        datePicker.selectedResult = dateResult
        val parent = datePicker.parentFragment
        // Dismissal is skipped when the parent is gone or detached, since its fragment
        // manager would not be usable.
        if (parent != null && parent.isAdded) {
            val fragments = parent.parentFragmentManager.fragments
            val topFragment = fragments.lastOrNull()
            // Only a dialog shown on top is dismissed; state loss is allowed because this
            // can run after state has been saved.
            if (topFragment is DialogFragment) {
                topFragment.dismissAllowingStateLoss()
            }
        }
    }
}
