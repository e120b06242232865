package app.events

/**
 * For `banner/BannerViewModel.kt` and `common.bindViewModel`: a view model whose one-off events wait
 * until its screen is bound ([awaitEvents]) and are then handled ([handleEvents]).
 */
interface EventsHandler {
    suspend fun awaitEvents(): List<Any?>

    fun events(): EventStream

    suspend fun handleEvents(events: List<Any?>)
}
