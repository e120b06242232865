package app.reload

/**
 * For `app/cards/CardsListViewModel.kt`: a screen that reloads its data ([reload], with or without the
 * screen's analytics event) and dismisses what it shows on top ([dismiss]).
 */
interface ReloadListener {
    fun reload(isSendAnalyticsEvent: Boolean)

    fun dismiss()
}
