package app.result3

import android.content.Context
import app.features.TimeoutHolder
import app.screens.ScreensLoader
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/** The server-configured result screens' dialog factory, which the result launcher and its config builder take. */
@Module
@InstallIn(SingletonComponent::class)
object ResultScreensModule {

    @Provides
    fun dialogResultScreenFactory(
        loader: ScreensLoader,
        properties: TimeoutHolder,
        @ApplicationContext context: Context,
    ): DialogResultScreenFactory = DialogResultScreenFactory(loader, properties, context)
}
