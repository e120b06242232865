package app.debug.mvi

/**
 * Events of the debug screen.
 */
interface DebugEvent
