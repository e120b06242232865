package offline.dialog

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * For app/syrodor/SyroDorViewModel (its `dependencies`) and SyroDorSuccessfullyDialogFragment (the
 * dialog's dependencies from the app's component): the scope the dialogs hand out for work that outlives them.
 */
@Singleton
class DialogScopeSource @Inject constructor() {
    val scopeHolder: CoroutineScope = MainScope()
}
