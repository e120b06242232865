package zaltafen.sdk.init

import android.content.Context
import zaltafen.sdk.global.models.StandName

/**
 * Stand-in for the bank-ID sign-in SDK's entry point, which is not served here. It keeps what the
 * app hands it at start (the application context, the client id and the stand) and talks to no
 * sign-in service.
 */
object SID {

    object Initializer {
        @Volatile
        var context: Context? = null
            private set

        @JvmStatic
        fun initialize(context: Context) {
            this.context = context.applicationContext ?: context
        }
    }

    object Settings {
        @Volatile
        var clientId: String? = null
            private set

        @Volatile
        var stand: StandName? = null
            private set

        @JvmStatic
        fun setMainSettings(
            clientId: String,
            partnerName: String?,
            redirectUri: String?,
            scope: String?,
            stand: StandName,
        ) {
            this.clientId = clientId
            this.stand = stand
        }
    }
}
