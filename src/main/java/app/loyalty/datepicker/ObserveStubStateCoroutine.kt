/*
 * Collects store state into the stub view. It restarts each time the owner's lifecycle reaches the
 * given state, is cancelled when the lifecycle drops below it, and suspends until the owner is
 * destroyed.
 */
package app.loyalty.datepicker

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.flows.StoreStateFlow
import com.valvotra.bnpl.core.view.DataStateStubView

suspend fun StoreStateFlow.observeStubState(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    stubView: DataStateStubView,
    fragment: LoyaltyDatePickerFragment,
) = owner.repeatOnLifecycle(state) { showStubState(stubView, fragment) }
