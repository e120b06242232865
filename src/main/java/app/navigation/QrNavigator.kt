package app.navigation

import app.repository.ContentRepository
import navigation.ShopsNavigation
import store.detail.DetailedStoreInput

/**
 * For the all-shops screen's view model (`stores.StoreViewModel`, its `urlNavigator` and
 * `favoritesManager`): where the screen leaves for (back, a store's page, a web page, the start screen), through
 * the app's navigator, and the removal of a favourite store.
 */
class QrNavigator(private val shopsNavigation: ShopsNavigation, private val repository: ContentRepository) {

    fun goBack() = shopsNavigation.navigator.navigateBack()

    fun openRestrictedConfig(storeId: String) = shopsNavigation.navigator.navigateWith(DetailedStoreInput(storeId))

    fun openUrl(url: String) = shopsNavigation.navigator.openUrl(url)

    fun navigateToStartup() = shopsNavigation.navigator.openStartupScreen()

    suspend fun removeStore(storeId: String) = repository.removeStore(storeId)
}
