package loading

// For deeplink/DeeplinkViewModel.kt: a screen that reports its loader to analytics.
interface LoadingTracker {
    fun onLoadingChanged(isLoading: Boolean)

    fun trackLoaderScreen()
}
