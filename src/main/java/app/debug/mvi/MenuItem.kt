package app.debug.mvi

/**
 * An item of the debug screen's menu.
 */
interface MenuItem
