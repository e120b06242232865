package app.payment2

import app.handlers.actionBucket
import com.valvotra.bnpl.presentation.module.orderdetails.viewmodel.PurchaseOptionShiftCoroutine
import com.valvotra.bnpl.presentation.module.orderdetails.viewmodel.PurchaseOptionSplitCoroutine
import com.valvotra.bnpl.presentation.module.orderdetails.viewmodel.PurchaseRestructuringCoroutine
import app.state2.ActionBucket
import app.state2.SuspendFunctionHolder

/**
 * For `app/payment2/OrderPaymentViewModel.kt`, whose store is built with the action table
 * `DispatchingFunction(20, orderDetailsViewModel, this)` (kind 20 of a merged class in no file): the order payment
 * store's handlers, each under the action it casts to, handed to `Store.create` as [buckets].
 */
class OrderActions(private val orderDetailsViewModel: OrderDetailsViewModel, private val paymentViewModel: OrderPaymentViewModel) {

    val buckets: List<ActionBucket> = listOf(
        ActionBucket(ShowCardInfo::class, SuspendFunctionHolder(ApplyCardInfo(2, null))),
        ActionBucket(SetFlag::class, SuspendFunctionHolder(ResultStateUpdater(2, null))),
        ActionBucket(SelectLoanOption::class, SuspendFunctionHolder(UpdateClientOption(2, null))),
        ActionBucket(ChangePaymentMethodAction::class, SuspendFunctionHolder(SetDiscountStateJob(orderDetailsViewModel, null))),
        // The order's options check by loyalty points, which the shift with autoPay and a refresh after a failed check send.
        ActionBucket(ShowOptionsAction::class, SuspendFunctionHolder(SettlementStateLoader(orderDetailsViewModel, null))),
        actionBucket<OrderDetailsViewModelState, TrackAnalyticsAction>(TrackAnalyticsAction::class) {
            applyPurchaseOptionContinuation(orderDetailsViewModel) as OrderDetailsViewModelState
        },
        actionBucket<OrderDetailsViewModelState, OpenWebviewAction>(OpenWebviewAction::class) {
            openWebviewContinuation(orderDetailsViewModel) as OrderDetailsViewModelState
        },
        // The option screens' analytics events (app/options/OptionEventLambda, app/actions/ChangeOptionDateLambda).
        ActionBucket(AnalyticsEventAction::class, SuspendFunctionHolder(ApplyOptionChange(orderDetailsViewModel, null))),
        actionBucket<OrderDetailsViewModelState, OptionSelectionParcel>(OptionSelectionParcel::class) {
            LogAlfaMobileAction(orderDetailsViewModel)(this)
        },
        actionBucket<OrderDetailsViewModelState, OptionStateParcel>(OptionStateParcel::class) {
            RolloutCardAction(orderDetailsViewModel)(this)
        },
        // The special-offer dialog's buttons (app/card/flow/SpecialButtonClickListener): attach, replenish, delivery.
        actionBucket<OrderDetailsViewModelState, OptionClientStatusParcel>(OptionClientStatusParcel::class) {
            AttachCardAction(orderDetailsViewModel)(this)
        },
        actionBucket<OrderDetailsViewModelState, AlfaPaymentParcel>(AlfaPaymentParcel::class) {
            ReplenishCardAction(orderDetailsViewModel)(this)
        },
        actionBucket<OrderDetailsViewModelState, AlfaSelectionParcel>(AlfaSelectionParcel::class) {
            LogDeliveryAction(orderDetailsViewModel)(this)
        },
        // The special-offer dialog's loyalty points button (LOYALTY_POINTS): the order's loyalty promo (banner flow).
        actionBucket<OrderDetailsViewModelState, LoyaltyPointsDelivery>(LoyaltyPointsDelivery::class) {
            fetchOptionStateCoroutine(orderDetailsViewModel, this) as OrderDetailsViewModelState
        },
        // A failed partner card attach (OrderInfoResultListener, ATTACHED_FAILURE): the error result, its back action the option's.
        actionBucket<OrderDetailsViewModelState, OptionSpecialAction>(OptionSpecialAction::class) {
            orderDetailsViewModel.retryCardAttach(this)
        },
        // An option's lost discount (the parcelled SpecialAlfaOptionAction, sent as a fragment result): it is cancelled.
        ActionBucket(SpecialAlfaOptionAction::class, SuspendFunctionHolder(LogOptionLostDiscount(orderDetailsViewModel, null))),
        actionBucket<OrderDetailsViewModelState, SelectOptionAction>(SelectOptionAction::class) {
            orderDetailsViewModel.datePicker(this)
        },
        actionBucket<OrderDetailsViewModelState, DiscountOption>(DiscountOption::class) {
            discountPaymentCoroutine(orderDetailsViewModel, this)
        },
        actionBucket<OrderDetailsViewModelState, ClientStatusOption>(ClientStatusOption::class) {
            optionPaymentCoroutine(orderDetailsViewModel, this)
        },
        actionBucket<OrderDetailsViewModelState, OptionalInput>(OptionalInput::class) {
            ShiftInfoJob(orderDetailsViewModel)(this)
        },
        actionBucket<OrderDetailsViewModelState, OptionalTextInput>(OptionalTextInput::class) {
            SplitVariantsInfoJob(orderDetailsViewModel)(this)
        },
        actionBucket<OrderDetailsViewModelState, DisplayRestructuringOptionsAction>(DisplayRestructuringOptionsAction::class) {
            RestructuringVariantsCoroutine(orderDetailsViewModel)(this)
        },
        actionBucket<OrderDetailsViewModelState, ModeSelectedAction>(ModeSelectedAction::class) {
            orderDetailsViewModel.earlyRepaymentToShops(this)
        },
        // The order loads in its own job, which sets the loaded order (or its error) when it ends.
        ActionBucket(OrderLoadOptions::class, SuspendFunctionHolder(ReviewStateLoader(orderDetailsViewModel, null))),
        // The chosen method becomes the order's payment method (selection type PAYMENT).
        actionBucket<OrderDetailsViewModelState, CardPaymentOption>(CardPaymentOption::class) {
            ApplyPaymentMethodToState(orderDetailsViewModel)(this)
        },
        // The chosen method becomes the order's default on the server (selection type DEFAULT); a failure shows its result.
        ActionBucket(MainViewModelSecondary::class, SuspendFunctionHolder(ResultStateLoader(orderDetailsViewModel, null))),
        actionBucket<OrderDetailsViewModelState, PaymentFailureState>(PaymentFailureState::class) {
            closeScreenCoroutine(orderDetailsViewModel, this)
            state
        },
        // The order's payment method row (the mapper's SelectPaymentMethodAction) opens card selection.
        actionBucket<OrderDetailsViewModelState, SelectPaymentMethodAction>(SelectPaymentMethodAction::class) {
            ConfirmPaymentMethodFlow(orderDetailsViewModel)(this) as OrderDetailsViewModelState
        },
        // A chosen payment opens its payment screen in the order sheet.
        actionBucket<OrderDetailsViewModelState, DateChangeAction>(DateChangeAction::class) {
            orderDetailsViewModel.choosePaymentOptions(this)
        },
        // A picked new date (or a chosen shift) opens the move's confirmation with the option to buy.
        actionBucket<OrderDetailsViewModelState, ChangeOptionDateAction>(ChangeOptionDateAction::class) {
            DatePaymentJob(orderDetailsViewModel)(this)
        },
        actionBucket<OrderDetailsViewModelState, SelectShiftOptionAction>(SelectShiftOptionAction::class) {
            ShiftPaymentJob(orderDetailsViewModel)(this)
        },
        // A chosen split or restructuring variant opens its confirmation with the option to buy.
        actionBucket<OrderDetailsViewModelState, SelectSplitOptionAction>(SelectSplitOptionAction::class) {
            SplitOptionCollector(orderDetailsViewModel)(this)
        },
        actionBucket<OrderDetailsViewModelState, RestructuringOptionAction>(RestructuringOptionAction::class) {
            RestructuringPaymentCoroutine(orderDetailsViewModel)(this)
        },
        // A purchase option's documents tapped (the mapper's OnClickPurchaseOptionDocumentsPayload): the documents to show.
        ActionBucket(OptionDateAction::class, SuspendFunctionHolder(ShowDetailsEffect(2, null))),
        // A reload is a load with the default options, without the loader.
        actionBucket<OrderDetailsViewModelState, OrderDetailsReload>(OrderDetailsReload::class) {
            dispatch(OrderLoadOptions(showLoader = false))
            state
        },
        actionBucket<OrderDetailsViewModelState, AnalyticsAction>(AnalyticsAction::class) {
            orderDetailsViewModel.earlyRepayment(this)
        },
        // The payment screen's pay button (app/options/OptionActionRunnable kind 0): pays the payment with the order's method.
        actionBucket<OrderDetailsViewModelState, OrderHeader>(OrderHeader::class) {
            paymentMethodCoroutine(orderDetailsViewModel, paymentViewModel, this)
        },
        // A deep link's route on the loaded order (app/orderdetails/OrderEventCollector) opens the screen it names.
        actionBucket<OrderDetailsViewModelState, OrderDetailsDeeplinkAction>(OrderDetailsDeeplinkAction::class) {
            deeplinkNavigationContinuation() as OrderDetailsViewModelState
        },
        // The sheet shows the method the repayment is offered with.
        actionBucket<OrderDetailsViewModelState, BottomSheetAction.ShowAction>(BottomSheetAction.ShowAction::class) { action ->
            state.copy(paymentMethod = action.selection)
        },
        // The move confirmation's confirm for a shift (app/options/OptionSelectionLambda): buys it by the order's method.
        actionBucket<OrderDetailsViewModelState, ShiftOption>(ShiftOption::class) {
            PurchaseOptionShiftCoroutine(orderDetailsViewModel, paymentViewModel)(this)
        },
        // The move confirmation's confirm for a picked date: buys the move by the order's method.
        actionBucket<OrderDetailsViewModelState, ChangeOptionDateWithAnalyticsAction>(ChangeOptionDateWithAnalyticsAction::class) {
            PurchaseOptionLambda(orderDetailsViewModel, paymentViewModel)(this)
        },
        // The split's and restructuring's confirmations' pay buttons (app.optionscreens.SplitOptionHandler,
        // app.actions.RestructuringOptionHandler): buy the option by the order's method.
        actionBucket<OrderDetailsViewModelState, SplitAction>(SplitAction::class) {
            PurchaseOptionSplitCoroutine(orderDetailsViewModel, paymentViewModel)(this)
        },
        actionBucket<OrderDetailsViewModelState, RestructuringAction>(RestructuringAction::class) {
            PurchaseRestructuringCoroutine(orderDetailsViewModel)(this)
        },
        // The move confirmation's confirm when points pay the option (app/options/OptionSelectionLambda): buys it with points.
        actionBucket<OrderDetailsViewModelState, LoyaltyPointsPayment>(LoyaltyPointsPayment::class) {
            PurchaseByPointsLambda(orderDetailsViewModel, paymentViewModel)(this)
        },
        // A buy that ended: the payments still to pay are counted again.
        actionBucket<OrderDetailsViewModelState, PaymentFlowEvent>(PaymentFlowEvent::class) { action ->
            ResultLambda(action.kind)(this) as OrderDetailsViewModelState
        },
        // The order's first events (banner, discount dialog, deep link), worked out once the order is loaded.
        ActionBucket(InitializeFirstOrderDetailsActions::class, SuspendFunctionHolder(CheckDiscountAvailability(orderDetailsViewModel, null))),
        // The order's banner (app/orderdetails/OrderEventCollector) opens its dialog or sheet.
        actionBucket<OrderDetailsViewModelState, ShowBanner>(ShowBanner::class) {
            BannerActionJob(orderDetailsViewModel)(this)
        },
        // With SBP chosen and no bank account saved: the payment screen's pay button (OrderHeader) opens the order's
        // SBP bank list, an option's buy (shift, date move, split, restructuring) the bank list that pays the option.
        actionBucket<OrderDetailsViewModelState, OpenOrderAction>(OpenOrderAction::class) {
            OrderLoadCoroutine(orderDetailsViewModel)(this)
        },
        actionBucket<OrderDetailsViewModelState, OpenOptionAction>(OpenOptionAction::class) {
            OptionSbpBanksJob(orderDetailsViewModel)(this)
        },
        // The special-offer dialog's NEXT_PAY, the requisites_add_card_url link and the card-attach result's close:
        // the special's card-attach page.
        actionBucket<OrderDetailsViewModelState, OptionDetailParcel>(OptionDetailParcel::class) {
            orderDetailsViewModel.attachCardLocally(this)
        },
        // An error item's button, with the error it tells of (app/status/PaymentActionMapper).
        actionBucket<OrderDetailsViewModelState, LinkAction>(LinkAction::class) {
            PaymentResultCollector(orderDetailsViewModel)(this)
        },
        // The early repayment's forbiddance (the full-payment link) and confirmation (the whole order's repayment).
        actionBucket<OrderDetailsViewModelState, ResetAction>(ResetAction::class) {
            showEarlyRepaymentForbiddance(orderDetailsViewModel, this)
        },
        actionBucket<OrderDetailsViewModelState, ClearAction>(ClearAction::class) {
            showEarlyRepaymentConfirmation(orderDetailsViewModel, this)
        },
        // A document row of the order's screen (the mapper's DownloadOrderDocumentPayload): downloads and opens it.
        ActionBucket(DocumentIdAction::class, SuspendFunctionHolder(TimerStateLoader(orderDetailsViewModel, null))),
        // The end of a successful start: a later load starts no first events again.
        actionBucket<OrderDetailsViewModelState, NoopAction>(NoopAction::class) {
            state.copy(isFailInitializeFirstOrderDetailsActions = false)
        },
    )
}
