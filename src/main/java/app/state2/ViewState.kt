package app.state2

/** For app/rating/ReviewState.kt: the state of a screen's store. */
interface ViewState : Tagged
