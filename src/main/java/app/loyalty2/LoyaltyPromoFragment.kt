package app.loyalty2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.loyalty.datepicker.LoyaltyDatePickerFragment
import com.valvotra.bnpl.data.local.entity.option.OptionDate
import com.valvotra.bnpl.presentation.module.orderdetails.viewmodel.ZonedDateTimeWrapper
import util.getParcelableCompat
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import navigation.NavigationRouter

/**
 * For the graph's `show_loyalty_promotion` (`app/navigation4/ShowLoyaltyPromotionAction`) and
 * `LoyaltyPromoMapper`, which name this screen (in no file of the tree): hosts the loyalty promo of an order
 * ([OrderPromoViewModel], its arguments `orderId`, `optionId`, `isBannerLoyaltyFlow`) in Compose; the date the loyalty
 * date picker gives back (`LDPF_RESULT`, read by no file) buys its option with points. The screens the promo opens
 * (the date picker) and its one-off events run while the view is started: a bought option, or a cancelled purchase,
 * reloads the promo; a failed purchase goes to the loyalty error screen (`NavigateToErrorAction`).
 */
@AndroidEntryPoint(Fragment::class)
class LoyaltyPromoFragment : Hilt_LoyaltyPromoFragment() {

    val viewModel: OrderPromoViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { LoyaltyPromoScreen(viewModel) } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState == null) viewModel.trackScreenShown()
        NavigationRouter.handle(this, viewModel.router)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getEventFlow().collect { event ->
                    when (event) {
                        is OptionBoughtEvent, RefreshedEvent -> viewModel.state.dispatchAction(LoadDataAction(true))
                        is ErrorEvent -> viewModel.state.dispatchAction(NavigateToErrorAction(event.error))
                    }
                }
            }
        }
        // The loyalty date picker's result (sent on the activity's manager): its option is bought with points on the
        // chosen date.
        requireActivity().supportFragmentManager.setFragmentResultListener(LoyaltyDatePickerFragment.LDPF_RESULT, viewLifecycleOwner) { _, bundle ->
            val option = bundle.getParcelableCompat(LoyaltyDatePickerFragment.LDPF_RESULT_OPTION_DATE, OptionDate::class.java)
            val date = bundle.getParcelableCompat(LoyaltyDatePickerFragment.LDPF_NEW_PAYMENT_DATE, ZonedDateTimeWrapper::class.java)?.date
            if (option != null && date != null) viewModel.state.dispatchAction(BuyOptionDateAction(option, date))
        }
    }
}
