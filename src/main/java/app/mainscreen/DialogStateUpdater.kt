package app.mainscreen

import meltarex.MeltaRexDialogModel

/**
 * Kind 0 of the merged `app.offer.ui.StoreStateUpdater` (off the build), the one `app.offer.ui.StoreViewModel` names,
 * with its lines. Its status (`Loading` there, `OrderCardOptionAlfa` in kind 11 of `app.existence.ScreenActionHandler`)
 * is the one the loaded screen is written with (`app.qr.web.ContentItemsTransform.showContent`: [ContentLoaded]),
 * the only status in which the wishlist taps that bring the dialog are drawn.
 */
class DialogStateUpdater(val value: MeltaRexDialogModel) : Function1<Any?, Any?> {
    override fun invoke(w: Any?): Any? {
        val m = w as MainScreenState
        // Outside the loaded content the model is dropped.
        return if (m.screenStatus is ContentLoaded) {
            m.copy(meltaRexDialogModel = value)
        } else {
            m
        }
    }
}
