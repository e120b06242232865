package app.state2

/** Gap filled for app/rating/ReviewState.kt: the state of a screen's store. */
interface ViewState : Tagged
