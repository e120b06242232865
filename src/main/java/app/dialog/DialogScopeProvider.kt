package app.dialog

import kotlinx.coroutines.CoroutineScope

/** For app/card/flow/SpecialDialogViewModel: a dialog's holder of the scope that outlives it. */
interface DialogScopeProvider {
    fun coroutineScopeHolder(): CoroutineScope
}
