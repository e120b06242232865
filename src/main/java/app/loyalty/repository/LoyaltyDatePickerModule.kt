package app.loyalty.repository

import app.bio.ScreensRepository
import app.screens.ScreensLoader
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.Dispatchers

/** For [LoyaltyDatePickerRepository]: the screens loader it loads its screen config with. */
@Module
@InstallIn(SingletonComponent::class)
object LoyaltyDatePickerModule {
    @Provides
    fun screensLoader(screensRepository: ScreensRepository): ScreensLoader = ScreensLoader(screensRepository, Dispatchers.IO)
}
