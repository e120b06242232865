package dordaro

import app.state2.ActionBucket
import app.state2.SuspendFunctionHolder
import storage.FileStorage

/**
 * For `DordaRoDialogViewModel` (`ActionReducer(fileStorage, 12)`, kind 12 of the merged store handlers whose
 * kind 28 is `app.state4.ActionReducer`): the add-card confirmation dialog's handlers. Showing the loading starts the
 * screen config's load ([LoadStateEffect]); hiding it, once the config is in, builds the dialog ([LoadCardOptionsEffect]).
 * [kind] is kept as its caller passes it.
 */
class ActionReducer(deps: FileStorage, val kind: Int) : List<ActionBucket> by listOf(
    ActionBucket(ShowLoadingAction::class, SuspendFunctionHolder(LoadStateEffect(deps, null))),
    ActionBucket(HideLoadingAction::class, SuspendFunctionHolder(LoadCardOptionsEffect(deps, null))),
)
