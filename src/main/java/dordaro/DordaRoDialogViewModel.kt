package dordaro

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state2.Failure
import app.state2.Loading
import app.state2.Store
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import storage.FileStorage

@HiltViewModel
class DordaRoDialogViewModel @Inject constructor(
    fileStorage: FileStorage,
) : ViewModel() {
    /**
     * Loading is the initial dataHolder, and screenId is the key LoadScreenConfig passes to the
     * screen config use case.
     */
    @JvmField
    val store: Store = Store.create(
        DordaRoDialogViewModelState(
            screenId = "add_card_confirmation_dialog_screen",
            screenConfig = null,
            dataHolder = Loading.INSTANCE,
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
     * The three collectors read the same store and differ only by step index (the steps of the merged
     * `StepIndexCollector` 27-29, written here: the first button's action, the second button's action, a failed load).
     */
    val contentFlow: Flow<Unit> = store.map { (it as DordaRoDialogViewModelState).firstButtonAction }.filterNotNull()
    val screensConfigFlow: Flow<Unit> = store.map { (it as DordaRoDialogViewModelState).secondButtonAction }.filterNotNull()
    val errorFlow: Flow<Unit> = store.filter { (it as DordaRoDialogViewModelState).dataHolder is Failure }.map { }

    init {
        // The load that SendCardEffectCoroutine dispatches starts with the view model.
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = SendCardEffectCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }
}
