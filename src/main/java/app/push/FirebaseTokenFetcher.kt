/*
 * Fetches the current Firebase Cloud Messaging token as a suspend use case. It checks connectivity
 * first, so an offline device fails at once with an ErrorBase instead of waiting on the messaging
 * Task.
 */
package app.push

import android.content.Context
import app.screen2.ErrorBase
import app.network.NetworkState
import app.domain.BaseUseCase
import app.network.NetworkConnected
import app.network.NetworkDisconnected
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class FirebaseTokenFetcher(
    private val context: Context,
    private val firebaseMessaging: dagger.Lazy<FirebaseMessaging>,
    private val pushProcessingLogger: PushProcessingLogger,
    dispatcherIO: CoroutineDispatcher
) : BaseUseCase<Unit, String>(dispatcherIO) {

    /**
     * Runs on the dispatcher handed to BaseUseCase. Callers such as ObtainPushTokenUseCase invoke
     * the fetcher and see any exception thrown here through their onFailure branch.
     */
    override suspend fun execute(params: Unit): String =
        when (val networkState = NetworkState.get(context)) {
            is NetworkDisconnected -> throw ErrorBase(networkState.toString(), null)
            is NetworkConnected -> {
                // Turns the Task callbacks into a suspension: the success listener resumes with
                // the token string, and the failure listener resumes by throwing. The lazily
                // provided FirebaseMessaging is first resolved here, so only on the connected
                // path.
                suspendCoroutine { continuation ->
                    firebaseMessaging.get().token
                        .addOnSuccessListener { token -> continuation.resume(token) }
                        .addOnFailureListener { exception -> continuation.resumeWithException(exception) }
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
}
