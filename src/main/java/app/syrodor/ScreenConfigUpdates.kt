package app.syrodor

import app.state2.ActionContext
import app.state2.Ready
import app.state2.Tagged
import app.state2.toFailure
import app.ui.state2.ContainerConfig

/**
 * The loaded screen config written into the dialog's state (moved here from the merged `UpdateAction`, its kind 0);
 * [kind] is kept as its caller passes it.
 */
internal class ScreenConfigLoadedUpdate(
   private val state: ActionContext<*>,
   private val action: ContainerConfig,
   val kind: Int,
) : (Tagged) -> Tagged {
   override fun invoke(obj: Tagged): Tagged = (state.state as SyroDorState).copy(screenConfig = Ready(action))
}

/**
 * A failed screen config load written into the dialog's state (moved here from the merged `ErrorUpdateAction`, its
 * kind 0).
 */
internal class ScreenConfigFailedUpdate(
   private val state: ActionContext<*>,
   private val error: Throwable,
   val kind: Int,
) : (Tagged) -> Tagged {
   override fun invoke(obj: Tagged): Tagged = (state.state as SyroDorState).copy(screenConfig = toFailure(error))
}
