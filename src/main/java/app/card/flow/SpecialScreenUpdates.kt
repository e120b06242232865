package app.card.flow

import app.state2.ActionContext
import app.state2.Ready
import app.state2.Tagged
import app.state2.toFailure
import app.ui.state2.ContainerConfig

/**
 * The loaded screen config written into the dialog's state, its load ended (moved here from the merged
 * `app.syrodor.UpdateAction`, its kind 2, where the state is named `SpecialDialogViewModelState`); [kind] is kept as its
 * caller passes it.
 */
internal class SpecialConfigLoaded(private val state: ActionContext<*>, private val action: ContainerConfig, val kind: Int) : (Tagged) -> Tagged {
    override fun invoke(obj: Tagged): Tagged = (obj as SpecialState).copy(screenConfig = Ready(action), screensConfigJob = null)
}

/** A failed screen config load written into the dialog's state (moved here from the merged `app.syrodor.ErrorUpdateAction`, its kind 2). */
internal class SpecialConfigFailed(private val state: ActionContext<*>, private val error: Throwable, val kind: Int) : (Tagged) -> Tagged {
    override fun invoke(obj: Tagged): Tagged = (obj as SpecialState).copy(screenConfig = toFailure(error), screensConfigJob = null)
}
