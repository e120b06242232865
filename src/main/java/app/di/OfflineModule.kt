package app.di

import app.auth.AuthHolder
import app.auth.AuthHolder2
import android.content.Context
import app.clients.ClientApi
import app.offline.OfflineOrderFilter
import app.qrweb.QrWebOfflineStore
import app.scoring.CardFormatter
import app.screens.ScreensCache
import app.remote.S3Api
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import kotlinx.serialization.json.Json
import retrofit2.Retrofit

/**
 * The QR payment flow's bindings. Its router (the older OfflineFlowFragment) asks the session
 * holder itself, AuthHolder2, whether the client is signed in; the app binds that holder as
 * [AuthHolder]. The QR screen asks the client's QR code through [ClientApi]; the partners list reads its config file
 * through [S3Api].
 */
@Module
@InstallIn(SingletonComponent::class)
object OfflineModule {

    @Provides
    fun authHolder2(authHolder: AuthHolder): AuthHolder2 = authHolder as AuthHolder2

    @Provides
    fun clientQrApi(retrofit: Retrofit): ClientApi = retrofit.create(ClientApi::class.java)

    @Provides
    fun configFileApi(retrofit: Retrofit): S3Api = retrofit.create(S3Api::class.java)

    /** The QR screen's order poll; its last failure is kept in the `offline_orders_polling` preferences. */
    @Provides
    fun offlineOrderFilter(@ApplicationContext context: Context, repository: CardFormatter, store: QrWebOfflineStore): OfflineOrderFilter =
        OfflineOrderFilter(repository, store, ScreensCache(context.getSharedPreferences("offline_orders_polling", Context.MODE_PRIVATE), Json))
}
