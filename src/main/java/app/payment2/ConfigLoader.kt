/*
 * Forwards one value derived from each upstream item to the delegate, and the constructor's fixed
 * state number chooses how that value is derived. Each branch casts the item to one screen-state
 * type and then reads a field, merges job activity into one Boolean, or filters items out. Because
 * state never changes, one instance serves only one kind of upstream item. An item of the wrong
 * type fails at the cast with ClassCastException, before anything reaches the delegate.
 */
package app.payment2

import N4.G0_2
import N4.y_2
import O0.r_2
import app.banner.BannerItemMapper
import app.checkout.CheckoutState
import app.auth2.DebugInfoState
import app.details.DetailsState
import app.effect.EffectState
import app.input.InputState
import app.login.LoginState
import app.overview.OverviewState
import app.purchase.BuyingOptionState
import app.refresh.RefreshState
import app.state2.Loading
import app.state2.Ready
import app.state2.Resource
import app.upsale.UpsaleBannerState
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.datastore.core.Data
import androidx.datastore.core.State
import androidx.datastore.core.UnInitialized
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that picks a value out of each upstream item, chosen by [state],
 * and forwards it to [delegate].
 */
class ConfigLoader(val delegate: FlowCollector<Any?>, val state: Int) : FlowCollector<Any?> {
  /**
   * Each call emits at most once and suspends until the delegate has taken the value. Cases 4, 26
   * and 28 may emit nothing, and case 7 may throw instead.
   */
  override suspend fun emit(value: Any?) {
    when (state) {
      0 -> {
               value as PaymentState;val dateTime=value.content;
      delegate.emit(dateTime)}
      1 -> {
               value as PaymentState;val currencyRate=value.event;
      delegate.emit(currencyRate)}
      2 -> {
               value as OrderDetailsViewModelState;val state=value.purchaseOptionDocumentsScreenData;
      delegate.emit(state)}
      3 -> {
               value as OrderDetailsViewModelState
      // A job counts only if it is non-null and active, so a null job makes its term false. A
      // state with no jobs therefore yields false.
      val isAnyJobActive =
        value.setDefaultCardJob?.isActive == true ||
      value.purchaseOptionJob?.isActive == true ||
      value.makePaymentJob?.isActive == true
      delegate.emit(isAnyJobActive)}
      4 -> {
               // The cast to a nullable Boolean accepts null, and a null item is dropped here
               // rather than forwarded.
               value as Boolean?; if(value != null) delegate.emit(value)}
      5 -> {
               value as DebugInfoState;val state=value.content;
      delegate.emit(state)}
      6 -> {
               value as DebugInfoState
      val isLoading = value.loadDataJob?.isActive
      val isChanging = value.changeEnvironmentJob?.isActive
      // Both reads are nullable, so each one is compared with true. A null job counts the same as
      // one that is not running.
      delegate.emit(isLoading == true || isChanging == true)}
      7 -> {
               // Only a Data result is forwarded; a ReadException rethrows its stored throwable into the
               // collecting coroutine, and the other two kinds always fail with
               // IllegalStateException.
               value as State<*>;
      delegate.emit(
              when (value) {
                is Data<*> -> {
                  value.b
                }
                is ReadException<*> -> {
                  throw value.b
                }
                is UnInitialized -> {
                  throw IllegalStateException(
                    "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                  )
                }
                is Final -> {
                  throw IllegalStateException(
                    "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                  )
                }
              }
            )}
      8 -> {
               value as RefreshState;val it=value.refreshingJob;
      // False is emitted when no refreshing job exists, and also when the job has completed or
      // been cancelled.
      delegate.emit(it?.isActive == true)}
      9 -> {
               value as LoginState;val it=value.isDocumentsBottomSheetVisible;
      delegate.emit(it)}
      10 -> {
               value as LoginState;val it=value.isCantLoginDialogVisible;
      delegate.emit(it)}
      11 -> {
               value as LoginState;val it=value.loginErrorData;
      delegate.emit(it)}
      12 -> {
               value as LoginState;val it=value.bankId;
      delegate.emit(it)}
      13 -> {
               value as LoginState;val it=value.showProgressIndicator;
      delegate.emit(it)}
      14 -> {
               value as LoginState;val it=value.codeRefreshTime;
      delegate.emit(it)}
      15 -> {
               value as CheckoutState;val it=value.paymentCheckoutInfo;
      delegate.emit(it)}
      16 -> {
               value as CheckoutState;val it=value.upsaleContent;
      delegate.emit(it)}
      17 -> {
               value as UpsaleBannerState;val UpsaleBannerConfig=value.dataHolder;
      delegate.emit(UpsaleBannerConfig)}
      18 -> {
               value as UpsaleBannerState;val it=value.firstButtonAction;
      delegate.emit(it)}
      19 -> {
               value as UpsaleBannerState;val it=value.secondButtonAction;
      delegate.emit(it)}
      20 -> {
               value as r_2;val indicators=value.k;
      val pagerIndicatorInfo =
        indicators
          .firstOrNull()
      // For an empty list firstOrNull gives null, so the emitted position falls back to 0.
      val pagerPosition = pagerIndicatorInfo?.a ?: 0
      delegate.emit(pagerPosition)}
      21 -> {
               // A new BannerItemMapper is built for every incoming item.
               value as G0_2;val bannerEffect=y_2.c(value,BannerItemMapper(2, null));
      delegate.emit(bannerEffect)}
      22 -> {
               value as InputState;val input=value.content;
      delegate.emit(input)}
      23 -> {
               value as DetailsState;val pagerIndicatorInfo=value.content;
      delegate.emit(pagerIndicatorInfo)}
      24 -> {
               value as EffectState;val effect=value.content
      delegate.emit(effect)}
      25 -> {
               value as DetailsState;val input=value.input;
      delegate.emit(input)}
      26 -> {
               value as Resource;
      // Loading items are skipped, and any other Resource is forwarded as the whole object, not
      // one of its fields.
      if (value !is Loading) delegate.emit(value)}
      27 -> {
               value as BuyingOptionState;
      delegate.emit(value.isBuyingOption)}
      28 -> {
               value as Resource;
      // Unlike case 26, only Ready passes here, and Loading and every other Resource subtype are
      // dropped.
      if (value is Ready) delegate.emit(value)}
      else -> {
               // This branch catches every state the cases above do not match, including negative
               // numbers and numbers above 28. Any such instance must receive OverviewState items.
               value as OverviewState;val it=value.content;
      delegate.emit(it)}
    }
  }
}
