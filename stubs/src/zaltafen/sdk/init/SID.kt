package zaltafen.sdk.init

import android.content.Context
import android.content.Intent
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

    /** The sign-in result the SDK hands back to the app's callback activity, read from the callback URI. */
    object Login {
        @JvmStatic
        fun getIDAuthResult(intent: Intent): IDAuthResult {
            val data = intent.data
            val state = data?.getQueryParameter("state")
            val code = data?.getQueryParameter("code")
            val error = data?.getQueryParameter("error")
            return IDAuthResult(
                isSuccess = error == null && state != null && code != null,
                state = state,
                authCode = code,
                errorCode = error,
                errorDescription = data?.getQueryParameter("error_description"),
            )
        }
    }

    class IDAuthResult(
        val isSuccess: Boolean?,
        val state: String?,
        val authCode: String?,
        val errorCode: String?,
        val errorDescription: String?,
    )
}
