package app.analytics5

/**
 * Profile clicks built from the notification bar's events (EventMapper); each is also handled as a UiEvent.
 */
interface AnalyticsEvent : UiEvent
