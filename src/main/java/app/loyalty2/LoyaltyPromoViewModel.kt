package app.loyalty2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attach.AttachResult
import app.orderdetails.OrderInfoCoroutine
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * For the loyalty partner-bank page `LoyaltyWebAlfaFragment` and its steps (`LoyaltyAlfaAttachLambda`,
 * `LoyaltyAttachLambda`, `AttachFailureReporter`, `ShowAddCardSuccessLambda`, `ShowAddCardErrorLambda`): the card
 * attach status on [events] (also [attachEvents]) and the navigator [useCase] that opens the result screens.
 */
@HiltViewModel
class LoyaltyPromoViewModel @Inject constructor(
    val useCase: OrderInfoCoroutine,
    val cardUrlProvider: LoyaltyCardProvider,
) : ViewModel() {
    val events = MutableSharedFlow<AttachResult>(extraBufferCapacity = 1)
    @JvmField
    val attachEvents = events

    /** The page says the card is attached: the status is the server's word on it. */
    @Suppress("UNCHECKED_CAST")
    fun attachCard() {
        viewModelScope.launch {
            try {
                LoyaltyAlfaAttachLambda(this@LoyaltyPromoViewModel).invoke(this)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                (AttachFailureReporter(this@LoyaltyPromoViewModel, null) as suspend CoroutineScope.() -> Unit).invoke(this)
            }
        }
    }
}
