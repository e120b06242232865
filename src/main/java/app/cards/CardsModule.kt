package app.cards

import android.content.Context
import app.api3.ClientApi
import app.auth.AuthHolder
import app.screen2.WebViewSslVerifier
import app.screen2.X509TrustManagerHolder
import cards.CardsRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import data.CardsRepositoryImpl
import javax.inject.Singleton
import app.result3.DialogResultScreenFactory
import result.ResultConfigBuilder

/**
 * The cards part's bindings: the one cards repository of the app (the card list the screens show and the add-card
 * screen refreshes), the web view's SSL verifier with its trust manager, and the result screens' config builder.
 */
@Module
@InstallIn(SingletonComponent::class)
object CardsModule {

    @Provides
    @Singleton
    fun cardsRepository(api: ClientApi, authHolder: AuthHolder): CardsRepository = CardsRepositoryImpl(api, authHolder)

    @Provides
    @Singleton
    fun trustManagerHolder(@ApplicationContext context: Context): X509TrustManagerHolder = X509TrustManagerHolder(context)

    @Provides
    fun webViewSslVerifier(holder: X509TrustManagerHolder): WebViewSslVerifier = WebViewSslVerifier(holder)

    @Provides
    fun resultConfigBuilder(screens: DialogResultScreenFactory): ResultConfigBuilder = ResultConfigBuilder(screens)
}
