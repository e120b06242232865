package app.rate

/** For app/rating/RateAppViewModel.kt: told when the rating's dialog closes. */
interface RatingDialogCallback {
    fun onRateDialogClosed(logEvent: Boolean)

    fun logRateEvent()
}
