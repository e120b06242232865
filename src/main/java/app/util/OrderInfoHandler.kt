package app.util

import kotlinx.coroutines.flow.Flow

/**
 * For app/rating/RateAppViewModel.kt: a screen's navigation commands ([events]), sent by [refresh]
 * (leave the screen) and [sendEvents] (open screens in list order).
 */
interface OrderInfoHandler {
    suspend fun refresh(): Any?

    fun events(): Flow<*>

    suspend fun sendEvents(list: List<*>): Any?
}
