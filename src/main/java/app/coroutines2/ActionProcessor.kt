package app.coroutines2

import kotlinx.coroutines.flow.SharedFlow

/**
 * For app/rating/RatingViewModel.kt: a sheet that is told when it is shown or hidden
 * ([setRatingVisible], [showRatingPrompt] when shown), and the notifications it publishes ([reviewState]).
 */
interface ActionProcessor {
    fun setRatingVisible(visible: Boolean)

    fun showRatingPrompt()

    fun reviewState(): SharedFlow<*>
}
