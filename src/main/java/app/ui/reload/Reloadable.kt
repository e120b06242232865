package app.ui.reload

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * For `app/loyalty/datepicker/LoyaltyDatePickerViewModel.kt`: a screen that loads its content again
 * ([updateLoading]; its screen-view event with it when asked) and reports its screen view ([trackScreenView]).
 */
interface Reloadable {
    fun updateLoading(loading: Boolean)

    fun trackScreenView()
}

/**
 * For `app/loyalty/datepicker/LoyaltyDatePickerFragment.kt`: a screen shown again after a screen opened
 * over it (the result screen of a failed load) loads its content again and reports its view.
 */
fun Fragment.bindReloadable(reloadable: Reloadable) {
    var stopped = false
    viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_STOP) stopped = true
        if (event == Lifecycle.Event.ON_START && stopped) {
            stopped = false
            reloadable.updateLoading(true)
        }
    })
}
