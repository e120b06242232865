package app.mainscreen

/** The status of the main screen's content (MainScreenState.screenStatus; ContentError when loading failed). */
interface ScreenStatus
