package util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** For the debug menu's root (`DebugScreenFragment.onResume`): runs [block] in the view model's scope. */
fun ViewModel.launchInScope(block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch(block = block)
