/*
 * UI state holding a screen status, an untyped content list, a refreshing flag and two nullable
 * models.
 */
package app.mainscreen

import app.sheet2.BottomSheetData
import app.state3.UiState
import meltarex.MeltaRexDialogModel

data class MainScreenState(
    val screenStatus: ScreenStatus,
    val content: List<Any>,
    val isRefreshing: Boolean,
    val eridBottomSheetData: BottomSheetData?,
    val meltaRexDialogModel: MeltaRexDialogModel?
) : UiState {
    /**
     * Empty companion, a hook for extension functions on MainScreenState.Companion.
     */
    companion object
}
