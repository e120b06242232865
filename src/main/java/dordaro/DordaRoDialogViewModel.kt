package dordaro

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.startup.StepIndexCollector
import app.state2.Resource
import app.state2.Store
import app.state4.ActionReducer
import storage.FileStorage

class DordaRoDialogViewModel(
    fileStorage: FileStorage,
) : ViewModel() {
    /**
     * Loading is the initial dataHolder, and screenId is the key LoadScreenConfig passes to the
     * screen config use case.
     */
    private val store: Store<DordaRoDialogViewModelState> = Store.initialize(
        DordaRoDialogViewModelState(
            screenId = "add_card_confirmation_dialog_screen",
            screenConfig = null,
            dataHolder = Resource.Loading,
            content = null,
            screensConfigJob = null,
            errorJob = null,
            firstButtonAction = null,
            secondButtonAction = null
        ),
        viewModelScope,
        ActionReducer(fileStorage, 12)
    )

    /**
     * The three collectors read the same store and differ only by step index.
     */
    val contentFlow: StepIndexCollector = StepIndexCollector(store, 27)
    val screensConfigFlow: StepIndexCollector = StepIndexCollector(store, 28)
    val errorFlow: StepIndexCollector = StepIndexCollector(store, 29)
}
