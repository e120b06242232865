package orderdetails

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.flow.Source
import app.orderdetails.UpdateVisibilitySuspend
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.BaseOrderFragment
import kotlinx.coroutines.CoroutineScope

/**
 * For `BaseOrderFragment` (`SecondaryFlagCollector(owner, STARTED, secondaryFlag, this)`): as its primary
 * flag's `app/orderdetails/RepeatOnLifecycleLoadingSuspend` does for the close button, each time the owner reaches
 * [minState] the screen's content visibility is set from [source] (`app/orderdetails/UpdateVisibilitySuspend`).
 */
@Suppress("FunctionName")
fun SecondaryFlagCollector(owner: LifecycleOwner, minState: Lifecycle.State, source: Source, fragment: BaseOrderFragment):
    suspend (CoroutineScope) -> Unit = { owner.repeatOnLifecycle(minState, UpdateVisibilitySuspend(source, fragment)) }
