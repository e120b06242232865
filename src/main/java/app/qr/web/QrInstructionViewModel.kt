/*
 * Drives the QR instruction screen's PartnersUiState, and reduce turns each screen event into a
 * state update, an analytics event, a navigation call or a background job. A single polling job,
 * kept in poolingJob, runs the pending-order use case on the IO dispatcher. When it finds an
 * order, submitWebflowOrder opens the offline web-flow screen with the QR code's "webflow" url and
 * the stored order record. Several events cancel and clear that job, and errors reach the screen
 * as a uiUpdate Error.
 */
package app.qr.web

import analytics.AnalyticsManager
import app.analytics.screens.QrInstructionCloseEvent
import app.analytics.screens.QrInstructionEvent
import app.auth.AuthHolder
import app.error.BaseIOException
import app.login.updateState
import app.polling.PollingResult
import app.util.launchSafely
import app.offline.OfflineOrderFilter
import app.qrweb.QrWebOfflineStore
import app.state3.StateViewModel
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import com.valvotra.bnpl.offline.data.local.models.QrWebOfflineOrderBaseParams
import com.valvotra.bnpl.offline.data.local.models.QrWebOfflineOrderParams
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import partners.DradadexTokenReceived
import partners.JuicyScoreTokenReceived
import partners.OfflineState as PartnersUiState
import partners.OpenQrInformationBottomSheet
import partners.PartnersEvent
import partners.SendAnalyticEvent
import timber.log.Timber

@HiltViewModel
internal class QrInstructionViewModel @Inject constructor(
    private val navigator: QrWebPartnersApi,
    private val clock: AuthHolder,
    private val pollingPendingOrdersUseCase: OfflineOrderFilter,
    private val offlineOrderRepository: QrWebOfflineStore,
    internal val dispatchers: SessionStore,
    private val analytics: AnalyticsManager,
) : StateViewModel<PartnersUiState>() {

    /**
     * Holds the polling job. Null or inactive lets ensureLoaded start a new one. It is cleared by
     * CancelPending, by opening the info bottom sheet and by BaseIOException failures.
     */
    private var poolingJob: Job? = null

    /**
     * The state is built positionally; only clock.clientId and the negated login flag come from
     * outside.
     */
    override fun createInitialState(): PartnersUiState = PartnersUiState(
        null,
        true,
        null,
        clock.clientId,
        null,
        false,
        clock.isLoggedIn.not()
    )

    /**
     * The rate argument becomes clientId and paymentId becomes orderStatus. Nothing opens if the
     * QR code has no "webflow" url or the stored record is cancelled.
     */
    fun submitWebflowOrder(orderId: String, paymentId: String, rate: Long) {
        val params: QrWebOfflineOrderParams

        val url = currentState().qrCode?.urls?.get("webflow") ?: return Unit.also {
            Timber.e("No WebFlow parameters found in QR_WEB_OFFLINE")
        }

        // A record unseen so far is first stored via track with a null cancel flag, then
        // submitted.
        val offlineParams = offlineOrderRepository.load(orderId, paymentId)
        if (offlineParams == null) {
            offlineOrderRepository.track(
                QrWebOfflineOrderBaseParams(
                    orderId,
                    paymentId,
                    null
                )
            )

            params = QrWebOfflineOrderParams(
                baseUrl = url,
                flow = "MP",
                clientId = rate,
                qrWebOfflineOrderBaseParams = QrWebOfflineOrderBaseParams(
                    orderId = orderId,
                    orderStatus = paymentId,
                    isCancel = null
                ),
                platform = "Android"
            )
        } else {
            // A cancel flag of true stops here; a null or false flag is carried into the new
            // params.
            if (offlineParams.isCancel == true) {
                return
            }
            params = QrWebOfflineOrderParams(
                baseUrl = url,
                flow = "MP",
                clientId = rate,
                qrWebOfflineOrderBaseParams = QrWebOfflineOrderBaseParams(
                    orderId = orderId,
                    orderStatus = paymentId,
                    isCancel = offlineParams.isCancel
                ),
                platform = "Android"
            )
        }

        // Navigation waits until an activity is ready to receive it.
        navigator.qrWebOfflineScreen.activityExecutor.runWhenActivityReady {
            it.openQrWebOffline(params)
        }
    }

    internal fun ensureLoaded() {
        // Polling needs a loaded QR code, because submitWebflowOrder reads its "webflow" url.
        if (currentState().qrCode == null) return
        // A new polling job is started only while no other one is active
        if (poolingJob == null || poolingJob?.isActive != true) {
            if (poolingJob == null || poolingJob?.isActive != true) {
                // Clears any earlier error and sets isOrderPooling before polling. The flag is
                // reset after submitPendingOrder returns, which it does for every error except
                // cancellation, since it catches the rest itself.
                poolingJob = launchSafely {
                    updateState {
                        copy(
                            isOrderPooling = true,
                            isError = false,
                            error = null,
                        )
                    }
                    submitPendingOrder()
                    updateState { copy(isOrderPooling = false) }
                }
            }
        }
    }

    /**
     * A PollingResult whose order has an id and a non-empty status name is submitted. A
     * PollingResult with a null order changes nothing. Any other result, or an order missing those
     * fields, sets isOrderNotFound.
     */
    private suspend fun submitPendingOrder() {
        try {
            val pollingResult = withContext(Dispatchers.IO) {
                pollingPendingOrdersUseCase()
            }
            if (pollingResult is PollingResult<*>) {
                val order = pollingResult.result.order
                if (order != null) {
                    if (!order.statusCode.name.isNullOrEmpty() &&
                        order.orderId != null
                    )
                        // Passes the order id, the status's backendCode as the payment id, and
                        // clock.clientId as the rate.
                        submitWebflowOrder(
                            order.orderId,
                            order.statusCode.backendCode,
                            clock.clientId
                        )
                    else
                        updateState { copy(isOrderNotFound = true) }
                }
            } else
                updateState { copy(isOrderNotFound = true) }
        } catch (e: Throwable) {
            // Cancellation is rethrown so that cancelling the job still ends the coroutine instead
            // of showing an error.
            if (e is CancellationException) throw e
            // Every error is reported; network errors also drop the job
            if (e is BaseIOException) {
                // Clearing the field lets a later ensureLoaded start a fresh job.
                poolingJob?.cancel()
                poolingJob = null
            }
            updateState { copy(uiUpdate = UiStateUpdate.Error(t = e)) }
        }
    }

    /**
     * This is the single entry point for screen events, and every PartnersEvent case has its own
     * branch.
     */
    fun reduce(action: PartnersEvent) {
        when (action) {
            is PartnersEvent.Refresh -> {
                updateState {
                    copy(
                        isError = false,
                        error = null,
                    )
                }
                // Refresh clears the error first, then runs FetchQrCodeJob. Its failures come back
                // through reduce as PartnersEvent.Error, which sets a uiUpdate Error.
                launchSafely(
                    onError = { error ->
                        reduce(PartnersEvent.Error(error))
                    },
                    block = FetchQrCodeJob(this),
                )
            }

            is PartnersEvent.EnsureLoaded -> {
                ensureLoaded()
            }

            is PartnersEvent.CancelPending -> {
                poolingJob?.cancel()
                poolingJob = null
            }

            is SendAnalyticEvent -> {
                analytics.sendEvent(action.event)
            }

            is OpenQrInformationBottomSheet -> {
                analytics.sendEvent(
                    QrInstructionEvent(
                        AnalyticsEventParameters(
                            "qr_instruction_button"
                        )
                    )
                )
                // Opening the info sheet stops polling; only EnsureLoaded or CloseScreen start it
                // again.
                poolingJob?.cancel()
                poolingJob = null

                val bottomSheet = action.info
                updateState { copy(uiUpdate = UiStateUpdate.SetBottomSheet(bottomSheet)) }
            }

            is PartnersEvent.CloseScreen -> {
                analytics.sendEvent(
                    QrInstructionCloseEvent(
                        AnalyticsEventParameters(
                            "close_qr_instruction_screen"
                        )
                    )
                )

                // Restarts polling if none is active, and only then asks the screen to close.
                ensureLoaded()
                updateState { copy(uiUpdate = UiStateUpdate.CloseScreen) }
            }

            is PartnersEvent.OpenShops -> {
                navigator.router.runWhenActivityReady {
                    it.openPartners()
                }
            }

            is PartnersEvent.OpenShopsAction -> {
                navigator.mainScreen.activityExecutor.runWhenActivityReady {
                    it.openMainScreen(toPartnerMap = true)
                }
            }

            is DradadexTokenReceived -> {
                val token = action.token
                // The token is sent in its own job, with no onError handler, unlike Refresh.
                launchSafely(block = SendDradadexSessionJob(token, this))
            }

            is JuicyScoreTokenReceived -> {
                val token = action.token
                launchSafely(block = SendJuicySessionJob(token, this))
            }

            is PartnersEvent.OpenStartupScreen -> {
                navigator.startupScreen.open()
            }

            is PartnersEvent.Back -> {
                updateState { copy(uiUpdate = UiStateUpdate.Back) }
            }

            is PartnersEvent.Error -> {
                val error = action.error
                // Errors from Refresh arrive here and are shown the same way as polling errors.
                updateState { copy(uiUpdate = UiStateUpdate.Error(t = error)) }
            }

            is PartnersEvent.Dismiss -> {
                updateState { copy(uiUpdate = UiStateUpdate.Dismiss) }
            }
        }
    }
}
