/*
 * Collects the store flow into screen config updates for the fragment. The collection restarts
 * each time the owner reaches the given lifecycle state and is cancelled when the owner drops
 * below it.
 */
package app.loyalty.datepicker

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.flows.store.StoreFlow

suspend fun StoreFlow.observeScreenConfig(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    fragment: LoyaltyDatePickerFragment,
) = owner.repeatOnLifecycle(state) { showScreenConfig(fragment) }
