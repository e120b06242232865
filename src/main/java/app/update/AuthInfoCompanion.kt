package app.update

import app.state2.Resource
import app.state2.Store
import app.ui.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * For [LoadingAppDialogViewModel]: the update dialog's content, the screen config of its store's state
 * (loading, ready or failed), each change once. Built for the view model with its [State]; [variant] 0 is the one
 * form written.
 */
@Suppress("UNUSED_PARAMETER")
class AuthInfoCompanion(store: Store, viewModel: LoadingAppDialogViewModel, state: State, variant: Int) :
    Flow<Resource> by store.map({ (it as LoadingAppDialogViewModelState).screenConfig }).distinctUntilChanged()
