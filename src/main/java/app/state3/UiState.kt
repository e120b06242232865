package app.state3

/**
 * State of a screen held by a [StateViewModel]; each screen's state class implements it.
 */
interface UiState
