package app.state3

/**
 * A screen's state as StateViewModel holds it.
 */
interface UiState
