package app.recycler

/**
 * What a [app.listeners.StateListener] is handed when a load ends in success or in error. The tree's only
 * listeners ignore it, so it carries nothing yet.
 */
class AppEnvironmentBuilder
