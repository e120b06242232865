package app.orderdetails

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import androidx.datastore.core.UnInitialized

// The kinds of the merged app/orderdetails/OrderDetailsStateHolder that no built caller needs (its host-state kind stays
// there): a copy of AndroidX DataStore's in-memory state cache and of Room's observed table versions.
internal class DataStoreStateCache {

  val state: MutableStateFlow<Any>

  constructor(variant: Int, marker: Boolean) {
    state =
      when (variant) {
        2 -> MutableStateFlow<Any>(UnInitialized)
        else -> MutableStateFlow<Any>(HostState())
      }
  }

  // Holds one version counter per table id.
  constructor(size: Int) {
    state = MutableStateFlow<Any>(IntArray(size))
  }

  /**
   * Returns Nothing because collecting a StateFlow never completes normally.
   */
  suspend fun collectState(collector: X4.a0_2): Nothing {
    state.collect(collector)
  }

  /**
   * Only valid for the variant constructor; on the table-version holder this cast throws.
   */
  val value: androidx.datastore.core.State
    get() = state.value as androidx.datastore.core.State

  fun incrementTableVersions(tableIds: Set<Int>) {
    // An empty set skips the update so collectors are not woken for nothing.
    if (tableIds.isNotEmpty()) {
      state.update { value ->
        val versions = value as IntArray
        // A new array is built so the StateFlow sees a changed value; with ids {1} and versions
        // [0,3,5], the result is [0,4,5].
        IntArray(versions.size) { i -> if (tableIds.contains(i)) versions[i] + 1 else versions[i] }
      }
    }
  }

  fun updateState(newState: androidx.datastore.core.State) {
    // Updates are ordered by the current state; a state matched by the X_2 branch is final and
    // ignores further updates.
    state.update { value ->
      val current = value as androidx.datastore.core.State
      when (current) {
        is androidx.datastore.core.ReadException -> {
          newState
        }
        is androidx.datastore.core.Data -> {
          // Only a newer value of a wins; an equal or older one keeps the current state.
          if (newState.version > current.version) {
            newState
          } else {
            current
          }
        }
        UnInitialized -> {
          newState
        }
        is androidx.datastore.core.Final -> {
          current
        }
        else -> throw NoWhenBranchMatchedException()
      }
    }
  }
}
