/*
 * Packs many unrelated parameterless callbacks into one function type. invoke switches on kind and
 * casts the two captured values, first and second, to the types that branch expects. Most callers
 * pass kind directly, while the secondary constructors choose kind 2, 6 or 7 and keep two of their
 * arguments as first and second. Each branch returns its own kind of value (a log string, Unit, a
 * state object, a Boolean, a count, a descriptor), so a caller must know which kind it built.
 * Values of the wrong type for their kind fail with ClassCastException.
 */
package app.push

import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.core.os.bundleOf
import app.lorvador.ErrorConfirmedBankData
import app.lorvador.UpdateBankData
import app.lorvador.Unused
import app.bottombar.BottomBarState
import app.callbacks.CallbackAdapter
import app.callbacks.createFlagParamsFromCache
import app.attach.AttachCardViewModel
import app.attach.DeepLinkRouter
import app.cards2.DeleteCardDependencies
import app.carddelete.DeleteCardState
import app.cards.analytics.CardEvent
import app.cards.analytics.CardEventTypes
import app.cards.analytics.OrderPaymentScreenEvent
import app.cards.analytics.ScreenEvent
import app.cards.analytics.WebViewCatalogEvent
import app.checkout.AcquiringUrl
import app.checkout.CheckoutIntent
import app.checkout.NoAcquiringUrl
import checkout.event.PaymentCheckoutState
import app.network.NetworkConnectivity
import app.descriptors.DescriptorKind
import app.descriptors.TypeDescriptor
import X4.DispatchFunction
import app.effects.CardScreenEffects
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.EnumDescriptor
import app.error.ClientException
import app.gallery.HorizontalImageGalleryModel
import steps.IntroState
import app.intro.OnLastPage
import app.intro.OnOtherPage
import app.layout.CompactMode
import app.layout.DisplayMode
import app.layout.ExpandedMode
import app.layout.ItemRow
import app.layout.RegularMode
import app.listlayout.ListHolder
import app.login.LoginUiState
import app.login.PhoneCaptureScreen
import app.login.RetryType
import app.measure.MeasureConstraints
import app.media.Holder
import app.mediatypes.Holder2
import app.mediautil.MediaControllerUtil
import app.navigation.BackStackState
import app.navigation.Destination
import app.navigation.NavRoute
import app.tabs.BottomNavBar
import checkout.ui.FlagResetLambda
import app.netcallbacks.NetworkStateCallback
import app.payment2.LoanActionType
import app.payment2.ModeSelectedAction
import app.payment2.OrderPaymentViewModel
import app.payment.Wrapper
import app.payment.WrapperOptions
import app.paymentanalytics.AnalyticsHolder
import app.options.ScreenRegistry
import app.providers.Block
import app.providers.Provider
import app.startup.StateReducer
import app.form.RegistrationState
import app.registrationevents.ClientErrorEvent
import app.registrationevents.OtherErrorEvent
import kotlinx.serialization.internal.EnumSerializer
import app.state.holder.StateHolder
import app.state2.ActionContext
import analytics.AnalyticsManager
import app.ui.util.popToParentFragment
import androidx.compose.ui.unit.Density
import app.viewmodels.HorizontalImageGalleryViewModel
import app.webview3.WebViewModel2
import com.valvotra.bnpl.analytics.AnalyticsEvent
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.alfa.SyroDorSuccessfullyDialogFragment
import com.valvotra.bnpl.presentation.module.result.ResultConfig
import com.valvotra.bnpl.presentation.module.result.ResultFragment
import com.valvotra.bnpl.push.MessagingService
import kotlinx.coroutines.launch

/**
 * Набор действий без аргументов: выполняемое действие выбирается по [kind],
 * а [first] и [second] — захваченные им значения.
 */
class SwitchAction(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : () -> Any? {

    /**
     * Builds kind 2, with the back-stack holder as first and the route to pop up to as second.
     */
    constructor(state: BackStackState, popUpTo: NavRoute, saveState: Boolean) : this(2, state, popUpTo)

    /**
     * Builds kind 6 from the constraints and row; of these arguments, only those two reach invoke.
     */
    constructor(
        constraints: MeasureConstraints,
        row: ItemRow,
        minSize: Int,
        maxSize: Int,
        spacing: Int,
        scale: Float,
        density: Density,
    ) : this(6, constraints, row)

    /**
     * Builds kind 7, with the row as first and the display-mode state as second.
     */
    constructor(row: ItemRow, startIndex: Int, endIndex: Int, mode: MutableState<DisplayMode>) : this(7, row, mode)

    /**
     * Any kind without its own branch falls through to the enum-descriptor branch at the end.
     */
    override fun invoke(): Any? =
        when (kind) {
            // Kind 0 builds a log message from the push intent in first, plus the messaging
            // service's description of that intent.
            0 -> {
                val intent = first as Intent
                val intentData = (second as MessagingService).describeIntentData(intent)
                "Received push intent=$intent, intentData=$intentData"
            }
            // Kind 1: first holds the earlier token info, and the current info is read from the
            // send use case's token store, so the message shows both.
            1 -> {
                val sendUseCase = second as SaveAndSendPushTokenUseCase
                var newTokenInfo = sendUseCase.tokenStore.currentTokenInfo()
                "Probably newToken or newClientId. oldTokenInfo=$first newTokenInfo=$newTokenInfo"
            }
            // Kind 2 replaces the whole list under the holder's lock, so concurrent writers never
            // interleave with this read-and-replace.
            2 -> {
                val backStackState = first as BackStackState
                val popUpTo = second as NavRoute

                // В стеке остаются только записи, лежащие до popUpTo
                synchronized(backStackState.lock) {
                    val backStack = backStackState.backStack
                    // Entries are compared with equals. For example, [A, B, C, D] popped up to C
                    // becomes [A, B]. If the route is absent the list is unchanged, and if it
                    // comes first the list becomes empty.
                    backStack.value = backStack.value.takeWhile { it != popUpTo }
                }
            }
            // Kind 3 pops the bottom bar to the route in second, passing false, and returns Unit
            // rather than the result of pop.
            3 -> {
                val route = second as NavRoute
                val tabs = first as BottomNavBar
                tabs.pop(route, false)
                Unit
            }
            4 -> {
                val buttonConfig = first as ButtonConfig
                val action = buttonConfig.action
                // Kind 4 does nothing unless the button config has an action carrying a payload.
                // If the fragment has no activity, the result is not posted, but the click is
                // still tracked.
                if (action != null && action.payload != null) {
                    val fragment = second as SyroDorSuccessfullyDialogFragment
                    fragment.dismiss()

                    // Передача результата инициатору
                    fragment.activity?.supportFragmentManager
                        ?.setFragmentResult(
                            "ALFA_CARD_ATTACHED_SUCCESSFULLY_DIALOG_KEY",
                            bundleOf(
                                "ALFA_CARD_ATTACHED_SUCCESSFULLY_OPTION_SPECIAL_KEY" to
                                    fragment.args.optionSpecial
                            )
                        )

                    // Аналитика событий нажатия на кнопки
                    fragment.analyticsManager.trackSpec(fragment.buttonClickSpec)
                }
            }
            // Kind 5 asks the provider in second for an icon for the current destination.
            5 -> {
                val tabs = first as BottomBarState
                val tab = tabs.navigation.controller.currentDestination()
                val iconRes = tab?.let { tab ->
                    val iconProvider = second as (Destination) -> Int?
                    iconProvider.invoke(tab)
                }
                // If there is no destination or the provider returns null, the fixed fallback
                // constant is used. The result is a new mutable int state, not a plain Int.
                mutableIntStateOf(
                    iconRes ?: 2131362517
                )
            }
            // Kind 6 reads the packed constraints and casts second, so a value of the wrong type
            // throws here. Otherwise it always returns true.
            6 -> {
                val packedValue = (first as MeasureConstraints).packedValue
                second as ItemRow
                true
            }

            7 -> {
                val state = second as MutableState<DisplayMode>
                val stateType = state.value
                val items = (first as ItemRow).items
                // Each of the three known modes yields the row's item count. Any other DisplayMode
                // value throws NoWhenBranchMatchedException.
                when (stateType) {
                    CompactMode -> {
                        items.size
                    }
                    RegularMode -> {
                        items.size
                    }
                    ExpandedMode -> {
                        items.size
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Kind 8 passes only the second component of the Pair to the callback in first and
            // ignores the first component.
            8 -> {
                val pair = second as Pair<*, *>
                val lambda = first as (Any?) -> Unit
                val status = pair.second
                lambda.invoke(status)
            }
            // Kind 9 tracks the built event before launching the handler in the action context's
            // scope, so the event is recorded even if the launched work never runs.
            9 -> {
                val effects = first as CardScreenEffects
                val event = effects.buildEvent()
                (effects.analyticsManager as AnalyticsManager).track(event, CardEventTypes.spec)
                val actionContext = second as ActionContext<*>
                actionContext.launch { effects.handle() }
                Unit
            }
            // Kind 10 builds and returns a DeepLinkRouter from the analytics manager and the view
            // model, without running it.
            10 -> {
                val threadFactory = second as AttachCardViewModel
                val analyticsManager = first as AnalyticsManager
                DeepLinkRouter(analyticsManager, threadFactory)
            }
            11 -> {
                val deleteCardDependencies = first as DeleteCardDependencies
                val event = deleteCardDependencies.buildEvent()
                deleteCardDependencies.analyticsManager.track(event, CardEvent.spec)
                val redux = second as ActionContext<*>
                val card = (redux.state as DeleteCardState).card
                // The event is tracked in every case, but the dispatch happens only when the
                // current DeleteCardState holds a card.
                if (card != null) {
                    redux.dispatch(DispatchFunction(17, redux, card))
                }
            }
            // Kind 12 sets the flag to true before posting. The dispatched function and the
            // callback adapter share one FlagResetLambda built over that same flag.
            12 -> {
                val flag = second as MutableState<Boolean>
                flag.value = true
                val flagRevert = FlagResetLambda(flag, 1)
                val vm = first as OrderPaymentViewModel
                val p = Wrapper(
                    DispatchFunction(19, vm, flagRevert),
                    CallbackAdapter(flagRevert, 11),
                    false,
                    WrapperOptions(false, 5)
                )
                vm.screenEvents.post(p)
                Unit
            }
            13 -> {
                val isInitQueue = first as ListHolder
                val mediaFilesIds = isInitQueue.layoutInfo().visibleItems.map { it.index }
                val file = second as HorizontalImageGalleryModel
                // Kind 13 returns true when the gallery item's position is not among the visible
                // item indices. For example, with visible indices 2, 3, 4, position 5 gives true
                // and position 3 gives false.
                mediaFilesIds.contains(file.position).not()
            }
            // Kind 14 tracks the screen-lock event first and then dispatches a StateReducer, so
            // analytics is recorded ahead of the state change.
            14 -> {
                val holder = first as AnalyticsHolder
                val parameters = AnalyticsEventParameters("order_payment_screen_lock")
                val event = OrderPaymentScreenEvent(parameters)
                (holder.analyticsManager as AnalyticsManager).track(event, OrderPaymentScreenEvent.spec)
                val redux = second as ActionContext<*>
                redux.dispatch(StateReducer(redux, 11))
            }
            // Kind 15 wraps the event in an early-repayment ModeSelectedAction and passes it to
            // the registry's onAction.
            15 -> {
                val event = second as AnalyticsEvent
                val loanActionArg = ModeSelectedAction(LoanActionType.EarlyRepaymentToShops, event)
                val listener = first as ScreenRegistry
                listener.onAction.invoke(loanActionArg)
                Unit
            }
            // Kind 16 reads the state's value at call time, not when the action was built, and
            // hands it to the callback.
            16 -> {
                val data = second as MutableState<*>
                val lambdaToInvoke = first as (Any?) -> Unit
                val returnValue = data.value
                lambdaToInvoke.invoke(returnValue)
            }
            // Kind 17 pairs the two holders and returns whatever MediaControllerUtil.wrap makes of
            // that pair.
            17 -> {
                val balancePeriodHolder = first as Holder
                val switchIsPlayback = second as Holder2
                MediaControllerUtil.wrap(Pair(balancePeriodHolder, switchIsPlayback))
            }
            // Kind 18 unregisters the callback in second from the connectivity manager held by
            // first.
            18 -> {
                val flag = first as NetworkConnectivity
                val appFlag = second as NetworkStateCallback
                flag.connectivityManager.unregisterNetworkCallback(appFlag)
            }
            19 -> {
                val state = first as IntroState
                val page = state.pages.last()
                // The comparison uses identity, so a page equal to the last one but a different
                // instance counts as another page. last() throws NoSuchElementException when there
                // are no pages.
                val invoke = state.currentPage === page
                val lambdaToInvoke = second as (Any?) -> Unit

                if (invoke) {
                    lambdaToInvoke(OnLastPage)
                } else {
                    lambdaToInvoke(OnOtherPage)
                }
            }
            // Kind 20 sends the catalog-screen event through the web view model before running the
            // callback in second.
            20 -> {
                val spec = AnalyticsEventParameters.spec
                val parameters = AnalyticsEventParameters("web_view_catalog_screen")
                val event = WebViewCatalogEvent(parameters)
                val vm = first as WebViewModel2
                vm.sendEvent(event, spec)

                val function = second as () -> Unit
                function.invoke()
            }
            21 -> {
                val data = first as LoginUiState
                val isError = data.errorInfo.status
                val action = second as (Any?, Any?) -> Unit

                // Kind 21 chooses the screen from the retry type only when the status is a
                // ClientException, and the second callback argument is always null.
                if (isError is ClientException) {
                    val retry = data.errorInfo.retryType

                    val retryImplementation: PhoneCaptureScreen =
                        when (retry) {
                            RetryType.RETRY_INIT -> PhoneCaptureScreen.INIT
                            RetryType.RETRY_CAPTCHA -> PhoneCaptureScreen.GET_CODE
                            RetryType.RETRY_VERIFY_CODE -> PhoneCaptureScreen.ERROR_BUTTON_CLICK
                            RetryType.RETRY_GET_BANK_ID_SBER -> PhoneCaptureScreen.LOGIN_S
                            RetryType.RETRY_GET_BANK_ID_ALFA -> PhoneCaptureScreen.LOGIN_A
                            RetryType.RETRY_GET_BANK_ID_TINKOFF -> PhoneCaptureScreen.LOGIN_T
                            else -> throw NoWhenBranchMatchedException()
                        }
                    action(StateHolder(retryImplementation), null)
                } else {
                    action(StateHolder(PhoneCaptureScreen.ERROR_BUTTON_CLICK), null)
                }
            }
            22 -> {
                val kindObject = DescriptorKind
                val typeParameters = emptyArray<TypeDescriptor>()
                val types = second as Provider
                val keyMetaData = first as String
                // Kind 22 uses the key string in first, an empty type-parameter array, and the
                // provider in second wrapped in a Block with 0.
                val result = createFlagParamsFromCache(keyMetaData, kindObject, typeParameters, Block(types, 0))
                result
            }
            // Kind 23 forwards the checkout intent in second to the callback in first.
            23 -> {
                val lambdaToInvoke = first as (Any?) -> Unit
                val param = second as CheckoutIntent
                lambdaToInvoke.invoke(param)
            }
            24 -> {
                val checkoutState = first as PaymentCheckoutState
                val url = checkoutState.acquiringUrl
                val action = second as (Any?) -> Unit
                // Only a null URL counts as missing: any non-null value sends AcquiringUrl.
                if (url != null) {
                    action(AcquiringUrl)
                } else {
                    action(NoAcquiringUrl)
                }
            }
            25 -> {
                val state = first as RegistrationState
                val page = state.status
                // Any status that is not a ClientException, null included, leads to
                // OtherErrorEvent.
                val isError = page is ClientException
                val action = second as (Any?, Any?) -> Unit

                if (isError) {
                    action.invoke(StateHolder(ClientErrorEvent), null)
                } else {
                    action.invoke(StateHolder(OtherErrorEvent), null)
                }
            }
            26 -> {
                val confirmedBankData = first as ErrorConfirmedBankData
                val error = confirmedBankData.status
                val action = second as (Any?) -> Unit

                // Only a ClientException status sends UpdateBankData with the held bank data; any
                // other status, null included, sends Unused.
                if (error is ClientException) {
                    val bankDataConfirmation = confirmedBankData.bankData
                    action(UpdateBankData(bankDataConfirmation))
                } else {
                    action(Unused)
                }
            }
            28 -> {
                val fragment = first as ResultFragment
                val analyticsManager = fragment.analyticsManager
                val analyticsEvent = second as ResultConfig
                analyticsManager.trackSpec(analyticsEvent.analyticsSpec)
                // Kind 28 tracks the result config's spec first and then closes the screen. A
                // fragment without a dialog pops back to its parent, and one shown as a dialog is
                // dismissed.
                if (fragment.dialog == null) {
                    fragment.popToParentFragment()
                } else {
                    fragment.dismiss()
                }
                Unit
            }
            else -> {
                val enumHolder = first as EnumSerializer<*>
                val values = enumHolder.values
                // The fallback builds an enum descriptor named by the string in second, sized to
                // the number of constants.
                val descriptor: PluginGeneratedSerialDescriptor = EnumDescriptor(second as String, values.size)
                // Each constant's name is added as a non-optional element, in the order of the
                // serializer's values array. For example, constants A and B give two elements, A
                // then B.
                for (value in values) {
                    descriptor.addElement(value.name, false)
                }
                descriptor
            }
        }
}
