/*
 * Adapts a listener taking an event and a state into an analytics callback by mapping the event
 * through eventMapper.
 */
package app.ui.events

import analytics.AnalyticsEvent
import app.state.holder.IntKeyWrapper
import app.state.holder.KeyTemplateSource
import app.notifications4.EventMapper

/**
 * Маппит событие и передаёт результат в callback, если он есть.
 */
class EventCallbackAdapter(
    private val eventMapper: EventMapper,
    private val callback: (AnalyticsEvent) -> Unit,
    private val mode: Int
) : (KeyTemplateSource, IntKeyWrapper) -> Unit {
    override fun invoke(event: KeyTemplateSource, state: IntKeyWrapper) {
        // Every mode value takes the same path: map, then call callback only if the result is
        // non-null.
        when (mode) {
            0 -> {
                val mapped = eventMapper.map(event)
                mapped?.also(callback)
            }
            else -> {
                val mapped = eventMapper.map(event)
                mapped?.also(callback)
            }
        }
    }
}
