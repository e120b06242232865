/*
 * Gathers the order-details screen's collaborators so that step classes such as
 * DateBuyCompletedLambda can reach them, and adds shared helpers for errors, result screens and
 * analytics. Failed loads go through handleLoadError, which either resets through the
 * purchase-option task and navigates up or opens an error result screen. showReloadError opens a
 * result screen by id whose back action returns to the orders list and reloads. Both result paths
 * run through resultFlowLauncher, which is built once from constructor arguments.
 * trackAnalyticsEvent picks its event from the given event, then the loaded order, then a fixed
 * fallback, in that order.
 */
package app.payment2

import app.documentapi.OrderDocumentRepository
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import app.auth.Navigator
import usecases.PrepareResultScreenComponentsUseCase
import app.card.continuation.DataSourceTask
import app.card.continuation.RepositoryTask
import app.cards.CardTokenLoader
import analytics.Action as AnalyticsEvent2
import app.cards.analytics.OptionCatalog
import app.config2.AppEnvironment
import app.error.ParcelableBase
import bus.UserNotificationsBus
import errorcheck.CancellationUtils
import holders.TaggedHolder
import app.order2.LoyaltyAvailabilityChecker
import app.order2.OrderBannerUseCase
import app.order2.OrderLoadUseCase
import app.order2.OrderPaymentUseCase
import app.order2.OrderSubmissionAction
import app.order2.PutSpecialUseCase
import app.login.SmsAuthUseCase
import app.profile.lifecycle.SbpBindingChangeUseCase
import app.profile.lifecycle.SbpPaymentConfirmUseCase
import app.resultscreen.ReloadAction
import app.result3.ErrorInfo
import result.ResultConfigBuilder
import resultscreen.navigateToResult
import app.screens.ScreensLoader
import app.state2.Resource
import app.state2.getValue
import analytics.AnalyticsManager
import app.loyalty.OrderDetails
import com.valvotra.bnpl.R
import onboarding.OnboardingStore
import com.valvotra.bnpl.analytics.AnalyticsEvent
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams

class OrderDetailsViewModel(
    val navigationController: OptionNavigator,
    val resourceProvider: UserNotificationsBus,
    internal val orderRepository: OrderLoadUseCase,
    internal val errorMapper: ScreensLoader,
    internal val loadOrderUseCase: OrderPaymentUseCase,
    internal val makePaymentUseCase: OrderPaymentUseCase,
    internal val paymentOptionsRepository: OrderSubmissionAction,
    val paymentMethodRepository: OrderSubmissionAction,
    internal val purchaseOptionUseCase: OrderPaymentUseCase,
    val orderDetailsMapper: RepositoryTask,
    internal val downloadDocumentUseCase: PutSpecialUseCase,
    internal val orderDocumentsRepository: LoyaltyAvailabilityChecker,
    val analyticsManager: AnalyticsManager,
    val savedStateHandle: SavedStateHandle,
    internal val resultNavigator: SmsAuthUseCase,
    internal val paymentProcessor: OrderBannerUseCase,
    private val purchaseOptionCoordinator: DataSourceTask,
    private val cardSelectionMapper: CardTokenLoader,
    internal val loyaltyPointsCoordinator: SbpPaymentConfirmUseCase,
    internal val actionsCoordinator: SbpBindingChangeUseCase,
    screenFlowHandler: PrepareResultScreenComponentsUseCase,
    resultConfigBuilder: ResultConfigBuilder,
    internal val startupScreenController: OnboardingStore,
    private val errorScreenCoordinator: TaggedHolder,
    private val documentDownloader: Navigator,
    internal val documentDownloadCoordinator: AppEnvironment,
    internal val fileStorage: OrderDocumentRepository,
) {

    // screenFlowHandler and resultConfigBuilder are plain constructor parameters, so this holder
    // is the only place they are kept.
    internal val resultFlowLauncher =
        TaggedHolder(screenFlowHandler, resourceProvider, navigationController, resultConfigBuilder)

    val source: String by savedStateHandle

    // The errorMapper parameter shadows the errorMapper property here; it is passed on as the
    // apiErrorCode of the error info.
    internal suspend fun handleLoadError(
        error: Throwable,
        errorMapper: ParcelableBase,
        orderId: String
    ) {
        // Session-reset errors skip the error screen: the purchase-option task runs and the screen
        // navigates up instead.
        if (CancellationUtils.requiresSessionReset(error)) {
            purchaseOptionCoordinator.runSuspending()
            navigationController.navigateUp()
            // Without this return, the error result screen would open on top of the upward
            // navigation.
            return
        }

        val errorInfo = ErrorInfo(screenId = null, throwable = error, apiErrorCode = errorMapper)
        // Only the order id is set in the close-callback data; unlike showReloadError, no
        // back-stack target or back action is given.
        val params = OnCloseCallbackParams(
            dataParams = bundleOf("orderId" to orderId)
        )

        resultFlowLauncher.navigateToResult(errorInfo, params)
    }

    internal suspend fun showReloadError(
        screenId: String,
        orderId: String,
        parameters: Map<String, Any>
    ) {
        // Closing the screen returns to the ordersFragment entry and asks for a reload plus an
        // analytics event, with the order id carried in the callback data.
        val params = OnCloseCallbackParams(
            navigateBackStackEntryId = R.id.ordersFragment,
            onBackAction = ReloadAction.RELOAD_AND_SEND_ANALYTICS_EVENT,
            dataParams = bundleOf("orderId" to orderId)
        )
        resultFlowLauncher.showScreenById(screenId, params, true, parameters, null)
    }

    fun trackAnalyticsEvent(
        style: AnalyticsEvent2,
        viewModelState: OrderDetailsViewModelState,
        analyticsEvent: AnalyticsEvent?,
    ) {
        // An explicit analyticsEvent wins. Otherwise, if the order-details resource has data, the
        // event style comes from resolveScreenStatus on it. When the resource holds no data, the
        // style is unknown_event_style. The cast throws if the data is not an OrderDetails.
        val resolvedEvent = analyticsEvent
            ?: (Resource.dataOrNull(viewModelState.orderDetails) as OrderDetails?)
                ?.let {
                    OptionCatalog(
                        AnalyticsEventParameters(
                            eventStyle = OptionCatalog.resolveScreenStatus(it),
                        )
                    )
                }
            ?: OptionCatalog(AnalyticsEventParameters(eventStyle = "unknown_event_style"))

        analyticsManager.trackAction(resolvedEvent, style)
    }

    companion object {
        /** The card flow's debug log (the steps call it as `OrderDetailsViewModel.logFlow`). */
        fun logFlow(message: String) = CardFlowLogger.logFlow(null, message)
    }
}
