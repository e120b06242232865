/*
 * Packs many unrelated zero-argument actions into one function object whose integer kind picks the
 * branch that casts target and acts on it. Several kinds just return target cast to a screen or
 * fragment type. Kinds 3, 5, 13, 15 and 19 instead invoke another SwitchLambda held as target and
 * cast its result to ViewModelStoreOwner, so one lambda can wrap another. Other branches map peer
 * certificates, report popup readiness, ping an HTTP/2 connection, restart a refresh coroutine,
 * open encrypted preference stores, prepare a draw cache scope, build a coroutine context or hide
 * a button. Any unmatched kind reads a default value source.
 */
package app.net.connect

import action.PendingAction
import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import androidx.security.crypto.EncryptedSharedPreferences
import okhttp3.Handshake
import com.valvotra.bnpl.offline.presentation.view.OfflineFragment
import com.valvotra.bnpl.presentation.module.notifications.NotificationsFragment
import com.valvotra.bnpl.presentation.module.offline.presentation.view.QrWebOfflineFragment
import com.valvotra.bnpl.videofeed.presentation.view.VideoFeedFragment
import defaults.Defaults
import draw.CacheDrawNode
import draw.GraphicsScope
import handler.ScopeExceptionHandler
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.internal.http2.Http2Connection
import popup.PopupWindowLayout
import provider.DefaultValueSource
import provider.ValueSource
import refresh.RefreshTask
import zaltafen.sdk.auth.view.ZaltaFenButton
import zaltafen.sdk.global.analytics.models.AnalyticModels
import zaltafen.sdk.ui.screens.view.defaults.SIDBottomSheetDialogFragment
import scope.ScopeConfig
import scope.ScopeProvider
import screen.ScreenOwner
import source.SourceProvider
import state.RefreshState
import storage.SessionStoreFactory
import storage.TokenStoreFactory
import text.TextUtil
import trigger.RefreshTrigger
import ui.ViewNode
import java.io.IOException
import java.security.cert.X509Certificate
import androidx.compose.ui.node.requireOwner

/**
 * Shared no-argument lambda; [kind] selects which action runs on [target].
 */
class SwitchLambda(val target: Any?, val kind: Int) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Each cast throws ClassCastException when target does not match the kind, and branches with
     * no value of their own return Unit.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Each peer certificate is cast to X509Certificate; a handshake with no peer
                // certificates gives an empty list.
                return (target as Handshake).peerCertificates.map { it as X509Certificate }
            }
            1 -> {
                val popup = target as PopupWindowLayout
                val coordinates = popup.parentLayoutCoordinates
                // True only when parent coordinates exist and are attached and the content size is
                // known; a missing or detached parent gives false.
                return coordinates?.takeIf { it.isAttached } != null && popup.popupContentSize != null
            }
            2 -> return target as ScreenOwner
            // The wrapped lambda runs first, so its own kind decides which owner comes back; a
            // result that is not a ViewModelStoreOwner throws.
            3 -> return (target as SwitchLambda).invoke() as ViewModelStoreOwner
            4 -> return target as NotificationsFragment
            5 -> return (target as SwitchLambda).invoke() as ViewModelStoreOwner
            6 -> {
                (target as PendingAction).invoke()
                return Unit
            }
            7 -> {
                val connection = target as Http2Connection
                try {
                    // A failed ping write counts as a broken connection and is passed to
                    // failConnection instead of escaping invoke.
                    connection.writer.ping(2, false, 0)
                } catch (e: IOException) {
                    connection.failConnection(e)
                }
                return Unit
            }
            8 -> {
                val controller = (target as RefreshTrigger).controller
                val job: Job
                // Locking the controller makes cancel-then-launch one step, so concurrent triggers
                // cannot interleave and only the newest job stays recorded, on both the controller
                // and its state.
                synchronized(controller) {
                    val previous = controller.job
                    val scope = (controller.scopeProvider as ScopeProvider).scope()
                    previous?.cancel(null)
                    // Restart the refresh coroutine, replacing the previous one.
                    job = scope.launch(block = RefreshTask(null, controller))
                    controller.job = job
                    (controller.state as RefreshState).job = job
                }
                return job
            }
            9 -> {
                val factory = target as SessionStoreFactory
                val context = factory.context
                // Kinds 9 and 10 differ only in the suffix appended to the package name, giving
                // separate encrypted files; if the master key holds a failure, getOrThrow throws
                // it and no store is created.
                val name = TextUtil.concat(context.packageName, "session_store")
                val masterKey = factory.masterKey.getOrThrow()
                // SIV encrypts preference names deterministically, so the same name always maps to
                // the same stored key, while GCM protects the values.
                val keyScheme = EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV
                val valueScheme = EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                return EncryptedSharedPreferences.create(name, masterKey.keyAlias, context, keyScheme, valueScheme)
            }
            10 -> {
                val factory = target as TokenStoreFactory
                val context = factory.context
                val name = TextUtil.concat(context.packageName, "at_store")
                val masterKey = factory.masterKey.getOrThrow()
                val keyScheme = EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV
                val valueScheme = EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                return EncryptedSharedPreferences.create(name, masterKey.keyAlias, context, keyScheme, valueScheme)
            }
            11 -> {
                val node = target as CacheDrawNode
                var graphicsScope = node.graphicsScope
                // The scope is created on first use and reused on later invocations.
                if (graphicsScope == null) {
                    graphicsScope = GraphicsScope()
                    node.graphicsScope = graphicsScope
                }
                // A new or previously released scope has no graphics context, so it is released
                // and then bound to the owner's context; an attached scope is returned unchanged.
                if (graphicsScope.graphicsContext == null) {
                    val graphicsContext = node.requireOwner().graphicsContext
                    graphicsScope.release()
                    graphicsScope.graphicsContext = graphicsContext
                }
                return graphicsScope
            }
            12 -> return target as QrWebOfflineFragment
            13 -> return (target as SwitchLambda).invoke() as ViewModelStoreOwner
            14 -> return target as VideoFeedFragment
            15 -> return (target as SwitchLambda).invoke() as ViewModelStoreOwner
            16 -> return target as SIDBottomSheetDialogFragment
            17 -> {
                (target as ViewNode).update()
                return Unit
            }
            18 -> return target as OfflineFragment
            19 -> return (target as SwitchLambda).invoke() as ViewModelStoreOwner
            20 -> {
                // The supervisor job keeps one child's failure from cancelling its siblings.
                // Elements on the right of plus replace same-keyed ones, so the config's context
                // can override the job and handler. The name gains a suffix, e.g. "sync" becomes
                // "sync-context".
                val context = SupervisorJob(null) + ScopeExceptionHandler(CoroutineExceptionHandler.Key, 2)
                val config = target as ScopeConfig
                return context + config.context + CoroutineName(config.name + "-context")
            }
            21 -> {
                val button = target as ZaltaFenButton
                button.visibility = View.GONE
                // The flag is set before sending, so each button reports the blocked event at most
                // once.
                if (!button.isZaltaFenButtonBlockedEvent) {
                    button.isZaltaFenButtonBlockedEvent = true
                    val analytic = button.globalAnalytic
                    val blocked = AnalyticModels.ButtonBlocked(
                        "version",
                        "android_4.2.2",
                        (analytic.source as SourceProvider).get(),
                        Defaults.get(),
                    )
                    analytic.sender.send(blocked)
                }
                // The button is cleared before observers are notified, so they see it already
                // emptied; setChanged marks the change that notifyObservers reports.
                if (!button.hideObservable.hasChanged()) {
                    button.visibility = View.GONE
                    button.clearAll()
                    button.hideObservable.setChanged()
                    button.hideObservable.notifyObservers()
                }
                return Unit
            }
            else -> return ((target as ValueSource) as DefaultValueSource).value()
        }
    }
}
