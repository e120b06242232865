package startscreen

// For holders/TaggedHolder.kt: what a start screen shows, and how often it was opened.
interface StartScreenRepository {
    suspend fun getStartScreenData(screen: String): StartScreenData

    data class StartScreenData(val showBanners: Boolean, val launchCount: Int)
}
