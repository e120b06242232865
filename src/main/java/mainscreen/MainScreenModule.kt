package mainscreen

import android.content.Context
import android.content.SharedPreferences
import app.deeplink.PushPayloadHolder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton

/** What MainActivity's view model needs from the app: the pending deeplink and the common preferences. */
@Module
@InstallIn(SingletonComponent::class)
object MainScreenModule {

    @Provides
    @Singleton
    fun pendingDeeplinkHolder(): PushPayloadHolder = PushPayloadHolder()

    @Provides
    @Named("common_prefs")
    fun commonPreferences(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences("common_prefs", Context.MODE_PRIVATE)
}
