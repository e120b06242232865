/*
 * Wraps an AuthRepository and exposes it as both a SessionSource and an AuthGateway. Session state
 * comes from SessionState, while events, loading and submission all come from the delegate. The
 * class also builds a SendSmsCodeUseCase on the IO dispatcher from authApi and context. smsAuth is
 * lateinit, so it must be assigned before it is first read, or the read throws.
 */
package app.login

import analytics.Analytics
import android.content.Context
import auth.AuthRepository
import kotlinx.coroutines.channels.Channel
import clock.TimeProvider
import config.AppConfig
import dispatch.DispatcherProvider
import gateway.AuthGateway
import properties.PropertiesProvider
import session.SessionSource
import session.SessionState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import validation.PhoneValidator
import kotlinx.coroutines.flow.receiveAsFlow
import app.api3.BankAuthApi
import routing.ResultRouter
import kotlinx.coroutines.Dispatchers

class DelegatingAuthRepository(
    @JvmField val delegate: AuthRepository,
    @JvmField val config: AppConfig,
    @JvmField val propertiesProvider: PropertiesProvider,
    @JvmField val analytics: Analytics,
    @JvmField val sessionState: SessionState,
    @JvmField val resultRouter: ResultRouter,
    @JvmField val timeProvider: TimeProvider,
    @JvmField val loginRouter: LoginRouter,
    @JvmField val phoneValidator: PhoneValidator,
    @JvmField val fallbackRouter: LoginRouter,
    // accepted but not kept
    dispatcher: DispatcherProvider,
    @JvmField val context: Context,
    @JvmField val authApi: BankAuthApi,
    @JvmField val navigator: LoginNavigator,
) : SessionSource, AuthGateway {
    // Members the view model and its actions call (LoginScreenViewModel, PhoneErrorCollector, PhoneOtpSender).
    internal val codeSender = SendSmsCodeUseCase(authApi, context, Dispatchers.IO)

    /**
     * Returns the same navigator instance on every read.
     */
    val api get() = navigator

    /** The code check (v5/verify_sms_code), which signs the phone's client in; LoginModule makes it. */
    internal lateinit var smsAuth: app.auth2.SmsCodeVerificationFlowHandler

    val progress = LoginProgress()

    /**
     * Has no logic of its own and returns whatever navigator.getFlow2() gives.
     */
    fun reduce() = navigator.getFlow2()

    /**
     * Does the same as load(), because both call delegate.load().
     */
    suspend fun requestAuth() = delegate.load()

    override val session: StateFlow<*>
        get() = sessionState.state

    /**
     * The cast throws ClassCastException if delegate.events is not a Channel. receiveAsFlow hands
     * each element to only one collector, so two collectors split the events between them rather
     * than each seeing all of them.
     */
    override val flow: Flow<*>
        get() = (delegate.events as Channel<Any?>).receiveAsFlow()

    /**
     * Passes items on unchanged and returns the delegate's result as is.
     */
    override suspend fun submit(items: List<*>): Any? {
        return delegate.submit(items)
    }

    override suspend fun load(): Any? {
        return delegate.load()
    }
}
