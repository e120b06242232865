package app.source

import uievents.UiEventsSource

/**
 * For `app/cards/CardsListViewModel.kt` (read by `CardsListFragment` through `ui.setUiEvents` and
 * `fragments.observeEvents`): a screen's loads and one-off events. Events go out through [update]; a new view has
 * nothing to drop, since the list's events are queued only by actions of its shown screen.
 */
interface CardsSource : UiEventsSource {
    suspend fun load(): Any?

    suspend fun update(value: List<Any?>): Any?

    override suspend fun sendEvents(events: List<Any?>) {
        update(events)
    }

    override suspend fun flushEvents() = Unit
}
