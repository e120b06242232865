package app.listener

/**
 * Marker for the entries of a banner's content that hold one text or image (title, subtitle,
 * banner image); button stacks and agreement text are [Listener]s instead.
 */
interface AppState
