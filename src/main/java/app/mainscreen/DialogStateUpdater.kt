package app.mainscreen

import meltarex.MeltaRexDialogModel

/** Kind 0 of the merged `app.offer.ui.StoreStateUpdater` (off the build), the one `app.offer.ui.StoreViewModel` names, with its lines. */
class DialogStateUpdater(val value: MeltaRexDialogModel) : Function1<Any?, Any?> {
    override fun invoke(w: Any?): Any? {
        val m = w as MainScreenState
        // Outside Loading the model is dropped, so a dialog that arrives after loading
        // finishes is never shown.
        return if (m.screenStatus is Loading) {
            m.copy(meltaRexDialogModel = value)
        } else {
            m
        }
    }
}
