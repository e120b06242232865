package Ob

import android.content.Context
import app.mainscreen.MainScreenAnalytics
import app.mainscreen.MainScreenNavigator
import common.StorePreferenceRepository
import core.DefaultAuthStateHolder
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import favorites.WishlistRepository
import navigation.ShopsNavigation
import preferences.PreferencesStore

/**
 * For the main screen's flow (`MainScreenFlowFragment`, `MainScreenFragment`): what the app's graph
 * hands to the main screen's own component (`Hc.MainScreenComponent`); only what its view model takes, and the
 * screen's way to the shops screens ([createLocalPipeline]).
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppConfig {
    fun preferencesStore(): PreferencesStore
    fun mainScreenNavigator(): MainScreenNavigator
    fun mainScreenAnalytics(): MainScreenAnalytics
    fun storePreferenceRepository(): StorePreferenceRepository
    fun wishlistRepository(): WishlistRepository
    fun authStateHolder(): DefaultAuthStateHolder
    fun createLocalPipeline(): ShopsNavigation

    @ApplicationContext
    fun context(): Context
}
