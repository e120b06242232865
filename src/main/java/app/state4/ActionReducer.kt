package app.state4

import app.dispatch.LocationTracker
import app.handlers.actionBucket
import app.loyalty2.BuyLoyaltyOptionCoroutine
import app.loyalty2.BuyLoyaltyOptionWithScheduleCoroutine
import app.loyalty2.BuyOptionCoroutine
import app.loyalty2.BuyOptionDateAction
import app.loyalty2.BuyOptionShiftAction
import app.loyalty2.BuyOptionSplitAction
import app.loyalty2.BuyOrderFinishedAction
import app.loyalty2.LoadDataAction
import app.loyalty2.LoyaltyLoadUseCase
import app.loyalty2.LoyaltyPromoState
import app.loyalty2.LoyaltyRefreshUseCase
import app.loyalty2.LoyaltyStatePublisher
import app.loyalty2.NavigateToErrorAction
import app.loyalty2.ReportAnalyticsAction
import app.loyalty2.ShowDatePickerCoroutine
import app.loyalty2.ShowDatePickerAction
import app.state2.Action
import app.state2.ActionBucket
import app.state2.ActionContext
import app.state2.SuspendFunctionHolder
import app.state2.Tagged
import kotlin.reflect.KClass

/**
 * For `app/loyalty2/OrderPromoViewModel.kt` (`ActionReducer(tracker, 28)`): the store handlers of the
 * loyalty promo on an order, kind 28 (the only kind a built caller names), which join the first commit's steps to
 * their actions: a load (`LoyaltyLoadUseCase`, `LoadLoyaltyDataCoroutine`: the order's loyalty promo,
 * `GET v5/clients/{id}/loyalty_option_promo`, its options as `PaymentRepository2` maps them), a tapped option (the
 * date picker for a date, a purchase for a shift or split), a failed purchase's error screen (`LoyaltyRefreshUseCase`)
 * and an analytics event's report (`LoyaltyStatePublisher`).
 */
class ActionReducer(private val tracker: LocationTracker, val kind: Int) {

    val buckets: List<ActionBucket> = listOf(
        ActionBucket(LoadDataAction::class, SuspendFunctionHolder(LoyaltyLoadUseCase(tracker, null))),
        // The date the picker gave for a date option: the option is bought with points (`payment_option_loyalty`).
        on(BuyOptionDateAction::class) { BuyLoyaltyOptionCoroutine(tracker)(this) },
        on(ShowDatePickerAction::class) { ShowDatePickerCoroutine(tracker)(this) },
        on(BuyOptionShiftAction::class) { BuyLoyaltyOptionWithScheduleCoroutine(tracker)(this) },
        on(BuyOptionSplitAction::class) { BuyOptionCoroutine(tracker) },
        on(BuyOrderFinishedAction::class) { state.copy(isAnyOptionBought = true) },
        ActionBucket(NavigateToErrorAction::class, SuspendFunctionHolder(LoyaltyRefreshUseCase(tracker, null))),
        ActionBucket(ReportAnalyticsAction::class, SuspendFunctionHolder(LoyaltyStatePublisher(tracker, null))),
    )

    private fun <A : Action> on(
        actionClass: KClass<A>,
        block: suspend ActionContext<LoyaltyPromoState>.(A) -> Tagged,
    ): ActionBucket = actionBucket(actionClass, block)
}
