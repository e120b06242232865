/*
 * Collects the store flow with a DateResultCollector bound to the fragment, suspending while it
 * collects.
 */
package app.loyalty.datepicker

import app.flows.store.StoreFlow

suspend fun StoreFlow.showScreenConfig(
    fragment: LoyaltyDatePickerFragment,
) = collect(DateResultCollector(fragment, 8))
