/*
 * Packs many small callbacks into one Function1 class. caseIndex picks the behaviour, and target
 * holds the object that case needs, cast on each call. Depending on the case, invoke forwards an
 * event to a store, registers action handlers on an ActionRegistry, returns a copied state, maps a
 * content item to an adapter, or navigates with a NavController. The type expected for the
 * argument also changes with the case, so a wrong mix of index, target and argument fails with a
 * ClassCastException when invoke runs. Indexes without their own branch, including the 19 set by
 * the secondary constructor, fall through to the product card navigation.
 */
package app.loyalty2

import androidx.compose.runtime.MutableFloatState
import androidx.navigation.NavController
import appcontainer.AppContainer
import app.auth.Navigator
import app.cards2.DeleteCardDependencies
import app.client.info.ClientInfoError
import app.client.info.ClientInfoState
import com.valvotra.bnpl.offline.data.local.models.QrWebOfflineOrderParams
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams
import com.valvotra.bnpl.videofeed.presentation.view.VideoFeedFragment
import app.selvirex.ConfirmAction
import app.selvirex.DismissAction
import app.selvirex.PushScreenLambda
import app.selvirex.RequestStateLambda
import app.selvirex.ResolveStateLambda
import app.selvirex.RetryAction
import deps.LifecycleDeps
import app.bnpl.effects.LambdaDispatcher
import effects.EffectDisposable
import errorsink.ErrorSink
import formatting.CardFormatter
import loyaltydatepicker.DatePickerFailureHandler
import loyaltydatepicker.DatePickerLoader
import loyaltydatepicker.DatePickerRequest
import loyaltydatepicker.DatePickerSuccessHandler
import loyaltydatepicker.LoyaltyDatePickerEvent
import app.loyalty.datepicker.LoyaltyDatePickerFailure
import app.loyalty.datepicker.LoyaltyDatePickerSuccess
import app.loyalty.datepicker.LoyaltyDatePickerViewModel
import app.logging2.MediaUploadRepository
import app.loyalty.EarlyRepaymentSbp
import app.loyalty.PaymentOptionSbp
import androidx.navigation.NavDeepLinkRequest
import app.navigation4.OpenQrWebOffline
import app.options.ButtonItem
import orderdetails.ButtonMode
import app.options.ConfirmationState
import app.options.ContentState
import app.options.Countable
import app.options.DateItem
import app.options.DateTextItem
import app.options.EarlyRepaymentConfirmItem
import app.options.ItemsCountItem
import app.options.ItemsListItem
import app.options.MenuItem
import app.options.MultiTextItem
import orderdetails.OrderDetailsContentItem
import app.options.ResolverItem
import app.options.TextConfigItem
import app.options.TextItem
import orderdetailsadapter.ButtonItemAdapter
import orderdetailsadapter.DatesAdapter
import orderdetailsadapter.EarlyRepaymentConfirmAdapter
import app.orderdetails.adapter.ItemAdapter
import app.orderdetails.adapter.SettingsItemAdapter
import orderdetailsadapter.SimpleItemAdapter
import productcard.ProductCardDestination
import productparams.ProductCardParams
import app.analytics5.ProfileAuthorized
import app.analytics5.ProfileError
import app.analytics5.UiEvent
import ru.mellelor.android.sdk.impl.H0_2
import app.profile.lifecycle.BankAppOpenSuccess
import app.profile.lifecycle.ErrorMessageCollector
import app.profile.lifecycle.LaunchLoadingCollector
import sbpbanks.LoadAction
import app.profile.lifecycle.LoadingCollector
import app.profile.lifecycle.OpenBankUrlEvent
import app.profile.lifecycle.ProcessStateCollector
import app.profile.lifecycle.ResultLoadCollector
import app.profile.lifecycle.SbpBanksData
import app.profile.lifecycle.SbpBanksState
import app.profile.lifecycle.SbpDisplayErrorAction
import app.profile.lifecycle.SbpNotInstalledErrorAction
import app.auth.flow.ScreenStateUpdate
import app.state2.ActionRegistry
import app.state2.Ready
import statestore.SuspendFunction2
import videoeffects.EffectSource
import partner.feed.VideoFeed
import videofeedstate.Action
import app.feed.VideoFeedState
import app.videofeed.VideoFeedViewModel
import app.resultscreen.ReloadAction
import app.webview3.BaseWebFragment

/**
 * target is typed Any? and is checked only by the cast in the chosen branch, so a null target
 * fails every branch that casts it to a non-null type.
 */
class OrderPromoLambda(
    val target: Any?,
    val caseIndex: Int,
) : Function1<Any?, Any?> {
    /**
     * Keeps only params as target and selects 19, which reaches the else branch; the navigator
     * argument is not stored.
     */
    constructor(
        navigator: Navigator,
        params: ProductCardParams,
    ) : this(params, 19)

    /**
     * The return type depends on the branch: Unit for side effects, a new state, event or adapter
     * for the mapping cases, and a Boolean for case 6.
     */
    override fun invoke(p0: Any?): Any? = when (caseIndex) {
        // Forwards a push event into the promo view model's store; p0 must be PushData.
        0 -> {
            p0 as PushData
            (target as OrderPromoViewModel).state.dispatchAction(p0)
            Unit
        }

        // Binds five SBP bank action classes to their handlers. All five share one LifecycleDeps
        // holder, and each is wrapped in SuspendFunction2 with a null second argument.
        1 -> {
            p0 as ActionRegistry
            val holder = target as LifecycleDeps
            val loadHandler = SuspendFunction2(LaunchLoadingCollector(holder, null))
            p0.register(LoadAction::class, loadHandler)
            val bankAppOpenHandler = SuspendFunction2(ProcessStateCollector(holder, null))
            p0.register(BankAppOpenSuccess::class, bankAppOpenHandler)
            val displayErrorHandler = SuspendFunction2(LoadingCollector(holder, null))
            p0.register(SbpDisplayErrorAction::class, displayErrorHandler)
            val notInstalledHandler = SuspendFunction2(ResultLoadCollector(holder, null))
            p0.register(SbpNotInstalledErrorAction::class, notInstalledHandler)
            val openBankUrlHandler = SuspendFunction2(ErrorMessageCollector(holder, null))
            p0.register(OpenBankUrlEvent::class, openBankUrlHandler)
            Unit
        }

        // Reducer that returns the SBP banks state with its content set to Ready data built from
        // the payment option in target; copy leaves the other fields unchanged.
        2 -> {
            val state = p0 as SbpBanksState
            val data = target as PaymentOptionSbp
            state.copy(
                content = Ready(SbpBanksData(data))
            )
        }

        // Works like case 2, but the bank data is built from an early repayment option.
        3 -> {
            val state = p0 as SbpBanksState
            val d = target as EarlyRepaymentSbp
            state.copy(
                content = Ready(SbpBanksData(d))
            )
        }

        // Ignores p0 and builds a ProfileError from the wrapped error of target. target must be a
        // ClientInfoError; any other ClientInfoState throws a ClassCastException.
        4 -> {
            val errorState = (target as ClientInfoState) as ClientInfoError
            ProfileError(
                AppContainer.wrap(errorState.error),
            )
        }

        // Close callback for a web screen. Only for the reload action does it clear the web
        // client's last result, reload the view and return true. Any other back action returns
        // false and leaves the page as it is.
        6 -> {
            p0 as OnCloseCallbackParams
            if (p0.onBackAction == ReloadAction.WEB_RELOAD_SEND_ANALYTICS_EVENT) {
                target as BaseWebFragment
                val webClient = target.webClient
                val view = target.webView
                webClient.lastResult = null
                view.reload()
                true
            } else {
                false
            }
        }

        // Forwards a date picker event into that view model's store.
        7 -> {
            p0 as LoyaltyDatePickerEvent
            (target as LoyaltyDatePickerViewModel).state.dispatchAction(p0)
            Unit
        }

        // Registers handlers for the date picker request, success and failure. The loader and the
        // failure handler share the CardFormatter target; the success handler does not receive it.
        8 -> {
            p0 as ActionRegistry
            val target = target as CardFormatter
            p0.register(DatePickerRequest::class, SuspendFunction2(DatePickerLoader(target, null)))
            p0.register(LoyaltyDatePickerSuccess::class, SuspendFunction2(DatePickerSuccessHandler(2, null)))
            p0.register(LoyaltyDatePickerFailure::class, SuspendFunction2(DatePickerFailureHandler(target, null)))
            Unit
        }

        // Opens the offline QR web screen for the order params in target and returns whatever
        // navigate returns.
        9 -> {
            p0 as NavController
            val orderParams = target as QrWebOfflineOrderParams
            p0.navigate(OpenQrWebOffline(orderParams))
        }

        // Maps the dismiss, confirm and retry actions to handlers built on the same
        // DeleteCardDependencies.
        10 -> {
            p0 as ActionRegistry
            target as DeleteCardDependencies
            p0.register(DismissAction::class, SuspendFunction2(ResolveStateLambda(target, null)))
            p0.register(ConfirmAction::class, SuspendFunction2(RequestStateLambda(target, null)))
            p0.register(RetryAction::class, SuspendFunction2(PushScreenLambda(target, null)))
            Unit
        }

        // The Throwable is not used: whatever failed, the same ScreenStateUpdate(28) is sent to
        // the error sink.
        11 -> {
            p0 as Throwable
            (target as ErrorSink).send(ScreenStateUpdate(28))
            Unit
        }

        // Ignores p0 and returns a new EffectDisposable over the target effect source on each
        // call.
        12 -> {
            EffectDisposable(target as EffectSource, 13)
        }

        // Reads the fragment's viewModel.value at call time and passes the action to its reducer.
        13 -> {
            p0 as Action
            val viewModel = ((target as VideoFeedFragment).viewModel.value as VideoFeedViewModel)
            viewModel.reduce(p0)
            Unit
        }

        // Reducer for a finished load: it stops loading, clears any error and sets the feed from
        // target as the content.
        14 -> {
            p0 as VideoFeedState
            p0.copy(
                isLoading = false,
                content = target as VideoFeed,
                error = null
            )
        }

        // Adds p0 to the float state, so repeated calls add up. For example, 10.5 plus a delta of
        // -2.5 leaves 8.0.
        15 -> {
            p0 as Float
            target as MutableFloatState
            target.floatValue = target.floatValue + p0
            Unit
        }

        // Passes the captured string to onPhoneNumberCapture on the repository reached through
        // target.
        16 -> {
            p0 as String
            ((target as H0_2).a as MediaUploadRepository).onPhoneNumberCapture(p0)
            Unit
        }

        // Picks an adapter for an order details item. Only DateTextItem uses target, which must
        // then be a non-null LambdaDispatcher. Other listed types pass their own fields, and any
        // unlisted type throws.
        17 -> {
            val element = p0 as OrderDetailsContentItem
            when (element) {
                is EarlyRepaymentConfirmItem -> {
                    EarlyRepaymentConfirmAdapter
                }

                is DateTextItem -> {
                    // A null target is reported as an unsupported item, with the same message used
                    // for an unknown type.
                    target as LambdaDispatcher? ?: throw IllegalStateException(
                        "Unsupported OrderDetailsContentItem: $element"
                    )
                    val target = target as LambdaDispatcher
                    val dispatchData = ItemAdapter(p0 as DateTextItem, target)
                    dispatchData
                }

                is ItemsListItem -> {
                    // A plain list gets a count of 0 and a null last argument, while
                    // ItemsCountItem passes its own count.
                    SettingsItemAdapter((p0 as ItemsListItem).items, 0, null)
                }

                is ItemsCountItem -> {
                    SettingsItemAdapter((p0 as ItemsCountItem).items, (p0 as ItemsCountItem).count, null)
                }

                is MenuItem -> {
                    // The menu's options, button, text and click handler go to the adapter in that
                    // order.
                    val adapter = DatesAdapter(
                        (p0 as MenuItem).options,
                        (p0 as MenuItem).button,
                        (p0 as MenuItem).text,
                        (p0 as MenuItem).onClick,
                    )
                    adapter
                }

                else -> throw IllegalStateException("Unsupported OrderDetailsContentItem: $element")
            }
        }

        else -> {
            // Fallback for every other index. It builds a deep link to the product card, with
            // PRODUCT_CARD_V2 as the start destination and the variant id from target, and
            // navigates with no action or MIME type.
            p0 as NavController
            p0.navigate(
                NavDeepLinkRequest(
                    Navigator.productCardUriBuilder()
                        .appendQueryParameter("startDest", ProductCardDestination.PRODUCT_CARD_V2.rawValue)
                        .appendQueryParameter("variantId", (target as ProductCardParams).variantId)
                        .build(),
                    null,
                    null,
                )
            )
        }
    }
}
