package app.analytics5

/**
 * What the profile screen's view model handles: its clicks, refresh and shown events.
 */
interface UiEvent
