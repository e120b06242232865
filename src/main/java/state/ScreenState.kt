package state

/**
 * For the screens' states (`storecontent.DetailedStoreState`, ...): the state a screen's view model
 * holds.
 */
interface ScreenState
