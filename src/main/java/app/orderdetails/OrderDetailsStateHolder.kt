package app.orderdetails

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal class OrderDetailsStateHolder {

  val state: MutableStateFlow<Any>

  // Variant 2 starts from the uninitialized state, any other variant from a default HostState.
  constructor(variant: Int, marker: Boolean) {
    state =
      when (variant) {
        2 -> MutableStateFlow<Any>(e3.h0_2.b)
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
  val value: e3.g0_2
    get() = state.value as e3.g0_2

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

  fun updateState(newState: e3.g0_2) {
    // Updates are ordered by the current state; a state matched by the X_2 branch is final and
    // ignores further updates.
    state.update { value ->
      val current = value as e3.g0_2
      when (current) {
        is e3.Z_2 -> {
          newState
        }
        is e3.c_2 -> {
          // Only a newer value of a wins; an equal or older one keeps the current state.
          if (newState.a > current.a) {
            newState
          } else {
            current
          }
        }
        e3.h0_2.b -> {
          newState
        }
        is e3.X_2 -> {
          current
        }
        else -> throw NoWhenBranchMatchedException()
      }
    }
  }
}
