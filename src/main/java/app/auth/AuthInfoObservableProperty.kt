/*
 * Property delegate behind AuthHolder2.authInfo: after each assignment it persists or clears the
 * stored session, updates analytics parameters, and publishes the derived AuthState on the
 * holder's authState flow.
 */
package app.auth

import analytics.AnalyticsSession
import android.util.Base64
import auth.AuthState
import java.nio.charset.Charset
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import kotlinx.serialization.json.Json
import timber.log.Timber

internal class AuthInfoObservableProperty(private val authHolder: AuthHolder2) :
    ObservableProperty<AuthInfo?>(null) {

    override fun afterChange(name: KProperty<*>, oldValue: AuthInfo?, newValue: AuthInfo?) {

            val authInfo = newValue

                // A missing session or clientId becomes -1, so isAuthorized holds only for a
                // positive clientId; a clientId of 0 also counts as not authorized.
                val clientId = authInfo?.clientId ?: -1L
                val isAuthorized = clientId > 0
                val isRegisteredUser = authInfo?.isRegisteredUser == true

                //store auth info
                authHolder.authPrefs.authInfo = if(isAuthorized && isRegisteredUser){
                    // The session is stored only when it is both authorized and registered;
                    // anything else clears the stored value, so assigning null on logout wipes
                    // preferences.
                    authInfo?.let { Json.encodeToString(AuthInfo.serializer(), it) }
                } else {
                    null
                }

                val newAuthState = AuthState(
                    isAuthorized,
                    isRegisteredUser,
                    null,
                    8
                )

                //analytics params
                if(authInfo != null){
                    authHolder.analyticsParams.accessToken = authInfo.accessToken

                    // Takes the token's second dot-separated segment, Base64-decodes it as
                    // URL-safe, and parses it as AnalyticsSession JSON. A null token or a token
                    // without a second segment stores null. If either decoding step throws, the
                    // exception leaves the assignment before authState is updated.
                    authHolder.analyticsParams.params["sessionId"] = authInfo.accessToken.token?.split('.')
                        ?.let {
                            it.getOrNull(1)
                        }?.let {
                            Base64.decode(it, Base64.URL_SAFE or Base64.NO_WRAP)
                        }?.let {
                            String(it, charset = Charset.defaultCharset())
                        }
                        ?.let {
                            authHolder.analyticsParams.codec.decodeFromString(AnalyticsSession.serializer(), it)
                        }
                        ?.sessionId

                    authHolder.analyticsParams.params["clientId"] = authInfo.clientId ?: 0L

                }


        Timber.tag("AuthHolder").d("Catch change prefs authInfo. newAuthParam=${newValue?.toLogString()}\n\nnewAuthState=$newAuthState")

        // Set last, after preferences and analytics parameters, so collectors of authState observe
        // storage already updated.
        authHolder.authState.value = newAuthState
    }

}
