/*
 * Exposes the generated binding's bind function as a value, for binding the ready stub's inflated
 * view.
 */
package app.loyalty.datepicker

import android.view.View
import com.valvotra.bnpl.databinding.StubLoyaltyDatePickerReadyBinding

object StubLoyaltyDatePickerBinder {

    val bind: (View) -> StubLoyaltyDatePickerReadyBinding = StubLoyaltyDatePickerReadyBinding::bind
}
