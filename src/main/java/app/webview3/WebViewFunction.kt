/*
 * Packs several unrelated zero-argument bodies into one Function0. invoke switches on kind and
 * casts owner and source to whatever that branch expects, so a mismatched pairing fails with
 * ClassCastException. Kinds 0, 1, 2 and 9 yield a ViewModel provider factory, 3 builds a value
 * from a dialog's store and creation extras, and 4 records a dialog close and then dismisses the
 * dialog. Kinds 5 to 7 handle HTTP/2 settings and new streams, 8 and 10 forward to a draw scope or
 * a reference, and any other kind goes to the else branch. Kind 7 creates a kind-5 instance to
 * report the merged settings.
 */
package app.webview3

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import com.valvotra.bnpl.presentation.module.notifications.NotificationsFragment
import com.valvotra.bnpl.presentation.module.offline.presentation.view.QrWebOfflineFragment
import com.valvotra.bnpl.presentation.module.webview.BaseWebViewFragment
import fragments.ViewModelHostFragment
import java.io.IOException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import zaltafen.sdk.global.analytics.models.AnalyticModels
import zaltafen.sdk.ui.screens.view.defaults.SIDBottomSheetDialogFragment
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.GlobalScope

class WebViewFunction(
    val kind: Int,
    val owner: Any?,
    val source: Any?,
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        // Reading the lazy's value forces it. When that value offers no default factory, the owner
        // fragment's factory is used instead.
        0 -> ((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (owner as BaseWebViewFragment).defaultViewModelProviderFactory
        1 -> ((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (owner as ViewModelHostFragment).defaultViewModelProviderFactory
        2 -> ((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (owner as NotificationsFragment).defaultViewModelProviderFactory
        3 -> {
            val viewModelStore = ((source as rq.c_2).f as SIDBottomSheetDialogFragment).viewModelStore
            val creationExtras = (owner as tn.a_2).defaultViewModelCreationExtras
            // Without an initialized scope this throws IllegalStateException before anything is
            // built.
            val scope = (io.sentry.config.a_2.a?.a?.b as Rq.a_2?)?.b
                ?: throw IllegalStateException(
                    "Используйте SID.Initializer.initialize(application: Application, clientId: String) для инициализации библиотеки, прежде чем использовать методы.",
                )
            nq.z_2.j(I.a_2::class, viewModelStore, creationExtras, null, scope, null)
        }
        4 -> {
            val dialog = owner as tn.a_2
            val dependencies = (dialog.a as Lazy<*>).value as r.a_2
            val event = source as String
            val config = dependencies.b as B.h_2
            val configValue = config.a()
            val deviceValue = Yn.b_2.a()
            val session = dependencies.c
            val label = config.g
            // The model carries the fixed action "Close", the config label, the session, device
            // and config values, and the event taken from source.
            val model = AnalyticModels.App2AppDialogModel(
                null,
                null,
                "Close",
                label,
                session.a,
                deviceValue,
                "android_4.2.2",
                configValue,
                event,
                null,
            )
            dependencies.a.a(model)
            dialog.dismiss()
            Unit
        }
        5 -> {
            val connection = owner as okhttp3.internal.http2.Http2Connection
            connection.listener.onSettings(connection, (source as Ref.ObjectRef<*>).element as okhttp3.internal.http2.Settings)
            Unit
        }
        6 -> {
            try {
                (owner as okhttp3.internal.http2.Http2Connection).listener.onStream(source as okhttp3.internal.http2.Http2Stream)
            } catch (e: IOException) {
                // A failing listener is logged and its stream is closed with PROTOCOL_ERROR. An
                // IOException from that close is ignored.
                okhttp3.internal.platform.Platform.get().log("Http2Connection.Listener failure for " + (owner as okhttp3.internal.http2.Http2Connection).connectionName, 4, e)
                try {
                    (source as okhttp3.internal.http2.Http2Stream).close(okhttp3.internal.http2.ErrorCode.PROTOCOL_ERROR, e)
                } catch (_: IOException) {
                }
            }
            Unit
        }
        7 -> {
            val reader = owner as Al.e_2
            val settings = source as okhttp3.internal.http2.Settings
            val mergedRef = Ref.ObjectRef<okhttp3.internal.http2.Settings>()
            val connection = reader.c as okhttp3.internal.http2.Http2Connection
            var streams: Array<okhttp3.internal.http2.Http2Stream>? = null
            val delta: Long
            // The writer lock is taken before the connection lock. peerSettings is replaced and
            // the kind-5 listener callback is queued while both are held, and the settings are
            // acked while the writer lock is still held.
            synchronized(connection.writer) {
                synchronized(connection) {
                    val current = connection.peerSettings
                    val merged = okhttp3.internal.http2.Settings()
                    merged.merge(current)
                    merged.merge(settings)
                    mergedRef.element = merged
                    // Example: a current initialWindowSize of 65535 merged to 131070 gives a delta
                    // of 65535, while settings that leave the window unchanged give 0.
                    delta = merged.initialWindowSize.toLong() - current.initialWindowSize
                    // Streams are snapshotted only when the window changes and some streams exist;
                    // otherwise the loop after the locks does nothing.
                    if (delta != 0L && !connection.streams.isEmpty()) {
                        streams = connection.streams.values.toTypedArray()
                    }
                    connection.peerSettings = mergedRef.element
                    connection.j.execute(connection.connectionName + " onSettings", 0L, true, WebViewFunction(5, connection, mergedRef))
                }
                try {
                    connection.writer.applyAndAckSettings(mergedRef.element)
                } catch (e: IOException) {
                    connection.c(e)
                }
            }
            // Streams get the change of the peer's window size
            streams?.forEach { stream ->
                synchronized(stream) {
                    stream.f += delta
                    // Threads waiting on the stream are woken only when the window grew.
                    if (delta > 0L) {
                        (stream as java.lang.Object).notifyAll()
                    }
                }
            }
            Unit
        }
        8 -> {
            (owner as androidx.compose.ui.draw.CacheDrawModifierNodeImpl).r.invoke(source as androidx.compose.ui.draw.CacheDrawScope)
            Unit
        }
        9 -> ((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (owner as QrWebOfflineFragment).defaultViewModelProviderFactory
        10 -> {
            val node = (source as x1.w_2).I0()
            @Suppress("UNCHECKED_CAST")
            (owner as Ref.ObjectRef<Any?>).element = node
            Unit
        }
        else -> {
            val block = zk.h_2(source as Kk.e_2, null)
            // The owner supplies the CoroutineContext and GlobalScope is passed alongside it. The
            // branch returns the b of the result of X4.g_2.a0.
            X4.g_2.a0(GlobalScope, owner as CoroutineContext, false, block).b
        }
    }
}
