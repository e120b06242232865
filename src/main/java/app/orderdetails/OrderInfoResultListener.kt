/*
 * Routes fragment results back into the order-info screen's view model, with kind choosing which
 * result it understands. Kind 0 handles a payment-method picker, or a special-offer dialog action
 * when one is present. Kind 1 reloads order options only when the closed screen asks for it. Kind
 * 2 reloads options after an alfa card attach, carrying the attached special option. Any other
 * kind parses an attach-card status and dispatches the matching reload or follow-up. UI follow-ups
 * are posted to the fragment's view, so they run after this callback returns and are dropped when
 * there is no view.
 */
package app.orderdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.DialogFragment
import app.payment2.OrderAction
import android.view.View
import androidx.fragment.app.FragmentResultListener
import app.attach.AttachResult as CardAttachResult
import util.getParcelableCompat
import app.loyalty.OrderDetails
import app.options.AlfaOptionHandler
import app.payment2.LoadOrderConfig
import app.payment2.MainViewModelSecondary
import app.payment2.OptionSpecialAction
import app.payment2.OrderDetailsReload
import app.payment2.OrderDetailsViewModelState
import app.payment2.OrderLoadOptions
import app.payment2.ShowCardInfo
import app.state2.Ready
import app.tasks.FragmentRunnable
import app.webview4.LogHelper
import com.valvotra.bnpl.cards.api.domain.models.CardInfo
import com.valvotra.bnpl.cards.api.domain.models.PaymentMethodInfo
import com.valvotra.bnpl.cards.api.domain.models.SbpInfo
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.OrderInfoFragment
import timber.log.Timber

class OrderInfoResultListener(
    val fragment: OrderInfoFragment,
    val kind: Int,
) : FragmentResultListener {

    /** Moved from `OrderInfoFunction.onResult`: the action a special-offer dialog's button sends. */
    fun onResult(bundle: Bundle) {
        // Only the last fragment of the parent manager is checked. If it is not a DialogFragment,
        // nothing is dismissed.
        val d = fragment.parentFragmentManager.fragments.lastOrNull() as? DialogFragment
        d?.dismissNow()
        // The value is read as any Parcelable and then cast. A Parcelable that is not an
        // OrderAction throws ClassCastException instead of reaching the warning.
        val action = bundle.getParcelableCompat("RESULT_KOTLIN_ACTION_KEY", Parcelable::class.java) as OrderAction?
        if (action == null) Timber.w("Cannot execute action by special option")
        else fragment.viewModel.dispatch(action)
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (this.kind) {
            0 -> {
                // The special-offer dialog's button (its action, not a card) goes to the order store.
                if (bundle.containsKey("RESULT_KOTLIN_ACTION_KEY")) return onResult(bundle)
                val info = bundle.getParcelableCompat("SELECTED_CARD", PaymentMethodInfo::class.java)
                val string = bundle.getString("CARD_SELECTION_TYPE")
                // Only CardInfo uses all three selection types. For SbpInfo, DEFAULT makes it the
                // default and any other type, null included, selects it for payment. Other
                // PaymentMethodInfo kinds and a null info are ignored.
                val isCard = info is CardInfo
                val infoFragment = fragment
                if (isCard) {
                    if (string != null) {
                        // A card with an unknown selection type is dropped silently, while a null
                        // type is logged together with the card.
                        when (string) {
                            "PAYMENT" -> infoFragment.viewModel.selectPaymentMethod(info as CardInfo)
                            "PAYMENT_BY_ALFA" -> {
                                val viewModel = infoFragment.viewModel
                                val cardAction = ShowCardInfo(info as CardInfo)
                                viewModel.store.dispatchAction(cardAction)
                            }
                            "DEFAULT" -> {
                                val viewModel = infoFragment.viewModel
                                val defaultAction = MainViewModelSecondary(info as CardInfo)
                                viewModel.store.dispatchAction(defaultAction)
                            }
                        }
                    } else {
                        with(LogHelper) { Timber.Forest.logWithContext("Cannot determine new card", context = mapOf(Pair("selectedCard", info), Pair("cardType", string))) }
                    }
                } else if (info is SbpInfo) {
                    if (string == "DEFAULT") {
                        val viewModel = infoFragment.viewModel
                        viewModel.store.dispatchAction(MainViewModelSecondary(info))
                    } else {
                        infoFragment.viewModel.selectPaymentMethod(info)
                    }
                }
            }
            1 -> {
                // The flag defaults to false, so a screen that does not set it leaves the order
                // untouched.
                if (bundle.getBoolean("DataUpdateOnCloseParam", false)) {
                    fragment.viewModel.dispatch(OrderLoadOptions())
                }
            }
            2 -> {
                val infoFragment = fragment

                var orderLoadOptions: OrderLoadOptions? = null
                val optionSpecialAlfa = bundle.getParcelableCompat("ALFA_CARD_ATTACHED_SUCCESSFULLY_OPTION_SPECIAL_KEY", OptionSpecialAlfa::class.java)
                if (optionSpecialAlfa != null) {
                    val config = LoadOrderConfig(false, 4)
                    val withoutSpecial = !optionSpecialAlfa.hasSpecial
                    // The options pair AlfaOptionHandler with OrderInfoCloseHandler kind 1, which,
                    // when handed a Throwable, navigates away and returns Failure. The config
                    // LoadOrderConfig(false, 4) is the same one the ALFA_CARD_ATTACHED close path
                    // uses.
                    orderLoadOptions = OrderLoadOptions(
                        AlfaOptionHandler(1, optionSpecialAlfa, infoFragment, withoutSpecial),
                        OrderInfoCloseHandler(infoFragment, 1),
                        false,
                        config,
                    )
                }

                if (orderLoadOptions != null) {
                    infoFragment.viewModel
                        .dispatch(orderLoadOptions)
                } else {
                    Timber.Forest.e("Cannot execute action by special option after attach alfa card. Option=null")
                }
            }
            else -> {
                val infoFragment = fragment
                // A missing key falls back to the name NONE. valueOf throws
                // IllegalArgumentException for any name that is not an AttachResult constant,
                // which ends the whole callback.
                val str = bundle.getString("RESULT_ATTACH_CARD_STATUS_KEY", "NONE")
                val status = CardAttachResult.valueOf(str)
                // Every status except ATTACHED_FAILURE first posts FragmentRunnable 17. With no
                // view, the post is skipped.
                if (status != CardAttachResult.ATTACHED_FAILURE) {
                    val view: View? = infoFragment.getView()
                    view?.post(FragmentRunnable(infoFragment, 17))
                }
                when (status) {
                    CardAttachResult.ATTACHED_SUCCESS_ALFA -> {
                        val optionSpecialAlfa2 = bundle.getParcelableCompat("RESULT_ALFA_OPTION_SPECIAL_KEY", OptionSpecialAlfa::class.java)
                        if (optionSpecialAlfa2 != null) {
                            val view2: View? = infoFragment.getView()
                            view2?.post(AttachResultRunnable(16, infoFragment, optionSpecialAlfa2))
                        }
                        val store = infoFragment.viewModel.store
                        // The state casts may fail while the order is not loaded; the
                        // exception is only logged so the load below still runs.
                        try {
                            // A load that is still running is only logged; the unpaid check below
                            // proceeds regardless.
                            val loadJob = (store.value as OrderDetailsViewModelState).loadOrderJob
                            if (loadJob != null && loadJob.isActive) {
                                Timber.Forest.e("Trying to get order details while loading!")
                            }
                            // A reload is dispatched only when the unpaid sum is not 0.0: a sum of
                            // 0.0 skips OrderDetailsReload, while 120.5 dispatches it.
                            if (!(((store.value as OrderDetailsViewModelState).orderDetails as Ready).data as OrderDetails).unpaidSumPayments.equals(0.0)) {
                                store.dispatchAction(OrderDetailsReload)
                            }
                        } catch (e: Exception) {
                            Timber.Forest.d(e)
                        }
                        // Options are reloaded after every ALFA success, even when a state cast
                        // above failed.
                        store.dispatchAction(OrderLoadOptions())
                    }
                    CardAttachResult.ATTACHED_SUCCESS -> {
                        val view3: View? = infoFragment.getView()
                        view3?.post(AttachResultRunnable(17, infoFragment, bundle))
                    }
                    CardAttachResult.ATTACHED_FAILURE -> {
                        // The option key is not checked first, so OptionSpecialAction receives
                        // whatever is read, possibly null.
                        infoFragment.viewModel.dispatch(
                            OptionSpecialAction(bundle.getParcelableCompat("RESULT_ALFA_OPTION_SPECIAL_KEY", OptionSpecialAlfa::class.java)))
                    }
                    CardAttachResult.ROLL_OUT_SUCCESS -> {
                        infoFragment.viewModel
                            .dispatch(OrderLoadOptions(config = LoadOrderConfig(false, 4)))
                    }
                    CardAttachResult.ROLL_OUT_FAILURE -> {
                        infoFragment.viewModel
                            .dispatch(OrderLoadOptions())
                    }
                    else -> {
                        infoFragment.viewModel
                            .dispatch(OrderLoadOptions())
                    }
                }
            }
        }
    }
}
