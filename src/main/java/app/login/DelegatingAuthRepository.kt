package app.login

import analytics.Analytics
import android.content.Context
import auth.AuthRepository
import channels.EventChannel
import clock.TimeProvider
import config.AppConfig
import dispatch.DispatcherProvider
import gateway.AuthGateway
import properties.PropertiesProvider
import session.SessionSource
import session.SessionState
import streams.StateStream
import streams.Stream
import streams.Streams
import validation.PhoneValidator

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
) : SessionSource, AuthGateway {
    /**
     * Read live from sessionState on each access, so callers always see the current state stream.
     */
    override val session: StateStream
        get() = sessionState.state

    override val flow: Stream
        get() = Streams.fromChannel(delegate.events as EventChannel)

    /**
     * submit and load pass straight to the delegate with no added checks or retries.
     */
    override suspend fun submit(items: List<*>): Any? {
        return delegate.submit(items)
    }

    override suspend fun load(): Any? {
        return delegate.load()
    }
}
