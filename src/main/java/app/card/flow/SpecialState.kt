package app.card.flow

import app.state2.Action
import app.state2.Resource
import app.state2.Tagged
import kotlinx.coroutines.Job

/**
 * For [SpecialDialogViewModel]: the special dialog's state, the server's screen of its style ([screenId]),
 * that screen's config as it loads ([screenConfig]) and the load that runs ([screensConfigJob]); [errorJob] is kept as
 * the view model passes it.
 */
data class SpecialState(
    val screenId: String,
    val screenConfig: Resource,
    val screensConfigJob: Job?,
    val errorJob: Job?,
) : Tagged

/** For [SpecialDialogViewModel]: the first load of the dialog's screen config. */
object Loading : Action

/** For [SpecialDialogViewModel.onAction]: the screen config asked for again. */
object Reload : Action

/** For the merged `FlowCollectorHandler` kind 2: the dialog's screen config failed to load. */
class SpecialFailureEvent(val error: Throwable)
