package app.loyalty2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

/**
 * Gap filled for the graph's `show_loyalty_promotion` (`app/navigation4/ShowLoyaltyPromotionAction`) and
 * `LoyaltyPromoMapper`, which name this screen (in no file of the tree): hosts the loyalty promo of an order
 * ([OrderPromoViewModel], its arguments `orderId`, `optionId`, `isBannerLoyaltyFlow`) in Compose.
 */
@AndroidEntryPoint(Fragment::class)
class LoyaltyPromoFragment : Hilt_LoyaltyPromoFragment() {

    val viewModel: OrderPromoViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { LoyaltyPromoScreen(viewModel) } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState == null) viewModel.trackScreenShown()
    }
}
