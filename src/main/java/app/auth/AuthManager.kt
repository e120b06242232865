package app.auth

/**
 * For the all-shops screen (`stores.StoreViewModel.loadData`): what refreshes the shops list that the
 * view model observes (`app.repository.ContentRepository` is one).
 */
interface AuthManager {
    suspend fun refresh()
}
