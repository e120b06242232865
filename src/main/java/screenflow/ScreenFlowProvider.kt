package screenflow

import kotlinx.coroutines.flow.Flow

/**
 * For `app/loyalty2/OrderPromoViewModel.kt` (read by `app/loyalty2/LoyaltyPromoFragment.kt`): a screen's
 * state ([getFlow]) and one-off events ([getEventFlow], queued by [reduce], dropped by [process]), its reload
 * ([refreshOrder]) and its screen-shown event ([trackScreenShown]).
 */
interface ScreenFlowProvider {
    suspend fun process(): Any?

    fun getFlow(): Flow<*>

    fun refreshOrder(isNeedTrackScreenView: Boolean)

    fun trackScreenShown()

    fun getEventFlow(): Flow<*>

    suspend fun reduce(list: List<*>): Any?
}
