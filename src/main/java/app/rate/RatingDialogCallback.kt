package app.rate

/** Gap filled for app/rating/RateAppViewModel.kt: told when the rating's dialog closes. */
interface RatingDialogCallback {
    fun onRateDialogClosed(logEvent: Boolean)

    fun logRateEvent()
}
