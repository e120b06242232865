package updates

import android.app.Activity
import app.mainscreen.ContentLoaded
import app.mainscreen.MainScreenState

/**
 * Kinds 11, 12 and 17 of the merged `app.existence.ScreenActionHandler` (off the build; their lines moved here),
 * which `app.offer.ui.StoreViewModel` names `updates.ScreenCallback`. Kind 11 closes the sign-in dialog over the loaded content (the status kind 0 of `DialogStateUpdater` reads), kind 12 closes
 * the ad's information sheet, kind 17 finishes the activity.
 */
class ScreenCallback(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        11 -> {
            val state = value as MainScreenState
            if (state.screenStatus is ContentLoaded) state.copy(meltaRexDialogModel = null) else state
        }
        12 -> (value as MainScreenState).copy(eridBottomSheetData = null)
        else -> {
            (value as Activity).finish()
            Unit
        }
    }
}
